/*
 * Single fixed-size game window whose content pane is a fresh game panel built from the already
 * created image provider. Released keys play short sounds, and 'm' pauses or resumes the
 * background sound. fermer disposes the window and clears the static reference, so the next
 * obtenirUneFenetreJeu builds a new window.
 */
package solvedex.interfaceGraphique;

import solvedex.images.FournisseurImages;
import solvedex.parametrages.FenetreParametrageJoueurs;
import solvedex.parametrages.FenetreParametragePartie;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import son.Son;

public class FenetreJeu extends JFrame {
	private static final long serialVersionUID = 1L;
	
	private static FenetreJeu fenetreJeu;
	
	private FenetreJeu(String titre,int nbJoueurs) {
		super("À La Croisée Des Chemins "+titre);
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				gestionClavier(e);
			}
		});
        
		this.setSize(1200, 780);
        this.setResizable(false);
        // The provider must already exist through FournisseurImages.obtenirUnFournisseur, because
        // getFournisseurImage is read here and dereferenced.
        this.setContentPane(PanneauJeu.obtenirUnNouveauPanneauJeu(FournisseurImages.getFournisseurImage(),nbJoueurs,FournisseurImages.getFournisseurImage().getNomsObjets()));
    }
	
	/**
	 * Title and player count are used only when no window exists; otherwise they are ignored.
	 */
	public static FenetreJeu obtenirUneFenetreJeu(String titre,int nbJoueurs) {
		if(fenetreJeu==null) {
			fenetreJeu=new FenetreJeu(titre,nbJoueurs);
		}
		return fenetreJeu;
	}
	
	public static FenetreJeu getFenetreJeu() {
		return fenetreJeu;
	}
	
	private void gestionClavier(KeyEvent e) {
		char c=e.getKeyChar();
		switch(c) {
			case 'a': Son.jouerSonCourt(1); break;
			case 'e': Son.jouerSonCourt(3); break;
			case 'i': Son.jouerSonCourt(8); break;
			case 'm': if(Son.sonFondActif())Son.pauseSonFond(); else Son.repriseSonFond(); break;
			case 'o': Son.jouerSonCourt(9); break;
			case 'r': Son.jouerSonCourt(4); break;
			case 't': Son.jouerSonCourt(5); break;
			case 'u': Son.jouerSonCourt(7); break;
			case 'y': Son.jouerSonCourt(6); break;
			case 'z': Son.jouerSonCourt(2); break;
		}
	}
	
	public void fermer() {
		dispose();
		fenetreJeu=null;
	}
	
	/**
	 * The two settings windows fill parametres, and index 0 holds the player count as an Integer.
	 */
	public static void main(String[] args) {
		Object[] parametres=new Object[10];
		new FenetreParametragePartie(parametres);
		new FenetreParametrageJoueurs(parametres);
	    fenetreJeu=new FenetreJeu("Test",(Integer)(parametres[0]));
	    fenetreJeu.setVisible(true);
	}

}
