/*
 * Shows a modal game-settings dialog of fixed size 575 by 400 that hosts PanneauParametragePartie,
 * after first setting every slot of the shared parameter array to null. The main method runs this
 * dialog and then the player dialog on the same array and prints every slot.
 */
package solvedex.parametrages;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class FenetreParametragePartie extends JDialog {
	
	private static final long serialVersionUID = 1L;
	private static final int largeur = 575, hauteur = 400;

	private void constructionPanel( Object[] parametres){
		
		JPanel panneau = new  PanneauParametragePartie(this, parametres, largeur, hauteur);       
        getContentPane().add(panneau, BorderLayout.CENTER);               
        this.setSize(largeur, hauteur);        
        this.setResizable(false);
        this.setLocation(100, 100);
        this.setVisible(true);
        
	}
	
	public FenetreParametragePartie( Object[] parametres){		
		
		super((Frame) null, "Paramétrage de la partie ...", true);
		for(int i=0 ; i < parametres.length; i++) parametres[i]=null;
		addWindowListener(new WindowAdapter() {public void windowClosing(WindowEvent e){System.exit(0);}});
		constructionPanel(parametres);		
	}
	
	public FenetreParametragePartie( Object[] parametres, int numeroTheme){		
		
		super((Frame) null, "Paramétrage de la partie ...", true);
		// Only an index within the theme list changes the static default theme; an out-of-range
		// index leaves it as it was.
		if (numeroTheme < Theme.getNomThemes().size())
			PanneauParametragePartie.themeGFXDefaut = Theme.getNomThemes().elementAt(numeroTheme);
		for(int i=0 ; i < parametres.length; i++) parametres[i]=null;
		addWindowListener(new WindowAdapter() {public void windowClosing(WindowEvent e){System.exit(0);}});
		constructionPanel(parametres);		
	}
	
	public static void main(String[] args){

		Object[] parametres = new Object[10];
		
		new FenetreParametragePartie(parametres);
		
		// Runs only after the first modal dialog has closed. It reads slot 0 as the player count,
		// so the first dialog must have filled that slot with an Integer.
		new FenetreParametrageJoueurs(parametres);
		
		for(int i=0 ; i < parametres.length ; i++)
			System.out.println(parametres[i] + " ");
	}		

} // Fin classe FenetreParametragePartie
