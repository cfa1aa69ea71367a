/*
 * Swing panel, placed in a JDialog, that lets the user choose the number of players, a graphics
 * theme and an audio mixer while an animated background scrolls behind the fields. The constructor
 * randomises sprite and marble positions, builds the combo boxes and labels, lays them out in a
 * grid and starts a 30 ms timer whose repaints drive the animation in paintComponent. Changing the
 * theme rebuilds the image provider and copies the theme colours into static fields of PanneauJeu.
 * Changing the sound swaps the mixer and restarts the background sound. Validating writes the
 * player count into the caller's array, stops the timer and closes the dialog.
 */
package solvedex.parametrages;

import solvedex.images.FournisseurImages;
import solvedex.interfaceGraphique.PanneauJeu;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

import son.Mixeur;
import son.Son;

/**
 * 
 * Cree une frame permettant a l'utilisateur de definir le nombre de joueurs, le theme graphique ainsi que le mixer a utiliser.
 *
 */
public class PanneauParametragePartie extends JPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * Static, so a later panel preselects the last theme chosen; changeThemeGraphique overwrites
	 * it on every selection.
	 */
	protected static String themeGFXDefaut="Thème HectorCure 1 (HectorCure)";
	/**
	 * Static, overwritten by changeMixer; its initial value matches the first sound entry, so no
	 * sound is preselected until the user picks a mixer.
	 */
	private static String mixerDefaut="Pas de son";
	/**
	 * Static, overwritten only in actionValider, so a cancelled dialog keeps the previous count.
	 */
	private static Integer joueurDefaut= 3;
	/**
	 * Array owned by the caller; actionValider writes the selected player count into index 0, so
	 * it needs at least one slot.
	 */
	private Object[] parametres;
	//Champs de saisies
	private JComboBox<Integer> champNombreJoueurs;
	private JComboBox<String> champThemeGraphique;
	private JComboBox<String> champSon;
	//Labels
	private JLabel labelNombreJoueurs;
	private JLabel labelThemeGraphique;
	private JLabel labelSon;
	//Bouton
	private JButton boutonValider;
	//Fenetre dans laquelle est place le panel
	private JDialog fenetre;
	//Dimensions de la fenetre
	private int hauteur;
	private int largeur;
	private FournisseurImages fournisseurImage;
	/**
	 * Static and reassigned by each constructor; actionValider stops whichever timer this field
	 * holds at that moment.
	 */
	private static Timer timer;
	
	/**
	 * Vertical scroll offset of the background: paintComponent keeps it in 0..383 by stepping it
	 * by one pixel modulo 4*96.
	 */
	private int origineY=0;
	
	//Positions affichees : 0-13 personnages, 14-31 objets, 32 et suivantes billes
	private int[][] positions=new int[46][2];
	//Destinations vers lesquelles se deplacent les billes
	private int[][] objectifs= new int[12][2];
	/**
	 * Seeded with the current time, so each opening shows a different layout.
	 */
	private Random random= new Random(new Date().getTime());

	/**
	 * largeur and hauteur must exceed 40, because Random.nextInt needs a positive bound. For
	 * example, a width of 800 gives x coordinates in 0..759, keeping every top-left corner at
	 * least 40 pixels from the right and bottom edges.
	 */
	public PanneauParametragePartie(JDialog fenetre, Object[] parametres, int largeur, int hauteur) {
		for (int i =0; i<46; i++) {
			positions[i][0]=random.nextInt(largeur-40);
			positions[i][1]=random.nextInt(hauteur-40);
		}
		for (int i =0; i<12; i++) {
			objectifs[i][0]=random.nextInt(largeur-40);
			objectifs[i][1]=random.nextInt(hauteur-40);
		}
		this.parametres=parametres;
		this.fenetre= fenetre;
		this.largeur=largeur;
		this.hauteur=hauteur;
		this.setSize(largeur, hauteur);
		// These calls must come before the add calls and the listener below, because they create
		// every component, boutonValider included.
		initChampsSaisie();
		initLabelsSaisie();
		GridBagConstraints gridBagC = new GridBagConstraints();
		setLayout(new GridBagLayout());

		gridBagC.fill = GridBagConstraints.HORIZONTAL;
		gridBagC.gridx = 0;
		gridBagC.gridy = 0;
		this.add(labelNombreJoueurs, gridBagC);

		gridBagC.gridx = 0;
		gridBagC.gridy = 1;
		this.add(labelThemeGraphique, gridBagC);

		gridBagC.gridx = 0;
		gridBagC.gridy = 2;
		this.add(labelSon, gridBagC);

		gridBagC.gridx = 1;
		gridBagC.gridy = 0;
		this.add(champNombreJoueurs, gridBagC);

		gridBagC.gridx = 1;
		gridBagC.gridy = 1;
		this.add(champThemeGraphique, gridBagC);

		gridBagC.gridx = 1;
		gridBagC.gridy = 2;
		this.add(champSon, gridBagC);

		// The button stretches vertically only, unlike the fields above it, which fill
		// horizontally.
		gridBagC.fill = GridBagConstraints.VERTICAL;
		gridBagC.gridx = 1;
		gridBagC.gridy = 3;
		this.add(boutonValider, gridBagC);

		boutonValider.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				actionValider();
			}
		});

		boutonValider.requestFocus();

		// Each tick only calls repaint. Movement happens inside paintComponent, so the animation
		// speed is one pixel per axis per tick, about 33 steps per second.
		int timerTimeInMilliSeconds = 30;
		timer = new Timer(timerTimeInMilliSeconds, new ActionListener() {
			public void actionPerformed(ActionEvent e){
				repaint();
			}
		});
		timer.start();
		
		// Creates fournisseurImage, which paintComponent dereferences on every repaint. It also
		// applies the preselected mixer and starts the background sound.
		changeThemeGraphique();
		changeMixer();
	}

	/**
	 * Initialise les differents champs de saisie de la frame (Nombre de joueurs, theme graphique...)
	 */
	private void initChampsSaisie() {
		champNombreJoueurs= new JComboBox<Integer>();
		champNombreJoueurs.addItem(3);
		champNombreJoueurs.addItem(2);
		// If no entry equals the default, the first item added stays selected, as JComboBox
		// selects it automatically.
		for(int i=0; i<champNombreJoueurs.getItemCount(); i++) {
			if(champNombreJoueurs.getItemAt(i).equals(joueurDefaut)) champNombreJoueurs.setSelectedIndex(i);
		}
		
		champThemeGraphique= new JComboBox<String>();
		for(String nomTheme : Theme.getNomThemes()) {
			champThemeGraphique.addItem(nomTheme);
		}
		for(int i=0; i<champThemeGraphique.getItemCount(); i++) {
			if(champThemeGraphique.getItemAt(i).equals(themeGFXDefaut)) champThemeGraphique.setSelectedIndex(i);
		}
		// The listener is registered after the default is selected, so setSelectedIndex above does
		// not call changeThemeGraphique during construction; the constructor makes that call
		// explicitly instead.
		champThemeGraphique.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				changeThemeGraphique();
			}
		});

		champSon= new JComboBox<String>();
		// Fixed first entry, placed before the names returned by Mixeur.getNomsMixers.
		champSon.addItem("Pas de son");
		String[] mixeurs=Mixeur.getNomsMixers();
		for(int i=0; i<mixeurs.length; i++) {
			champSon.addItem(mixeurs[i]);
		}
		for(int i=0; i<champSon.getItemCount(); i++) {
			if(champSon.getItemAt(i).equals(mixerDefaut)) champSon.setSelectedIndex(i);
		}
		// Registered after the default selection for the same reason as the theme listener, so
		// changeMixer runs only once at start, from the constructor.
		champSon.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				changeMixer();
			}
		});
		
		boutonValider= new JButton("Valider");
	}

	/**
	 * Draws a fixed sheet of sprites twice: once at origineY and once shifted up by the panel
	 * height, then restores origineY. Items step horizontally, for example characters at x = 2,
	 * 53, 104 and so on, 51 pixels apart.
	 */
	public void paintComponent2( Graphics g ) {
		super.paintComponents( g );
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, largeur, hauteur);
		
		int x= 2;
		int y=20+origineY;
		int pasX=51;
		for(int i=0; i<14; i++) {
			g.drawImage(fournisseurImage.getImagePersonnage(i), x, y, null);
			x+=pasX;
		}
		x=2;
		y=60+origineY;
		pasX=39;
		for(int i=0; i<18; i++) {
			g.drawImage(fournisseurImage.getImageObjet(i), x, y, null);
			x+=pasX;
		}
		x=10;
		y=250+origineY;
		pasX=100;
		for(int i=0; i<3; i++) {
			g.drawImage(fournisseurImage.getImagePiece(i, 0), x, y, null);
			x+=pasX;
		}
		x=10;
		y=150+origineY;
		pasX=30;
		for(int i=0; i<4; i++) {
			g.drawImage(fournisseurImage.getImageBille(i), x, y, null);
			x+=pasX;
		}
		x=420;
		y=260+origineY;
		g.drawImage(fournisseurImage.getImageNomJeu(), x, y, null);
		
		origineY-=this.hauteur;

		x= 2;
		y=20+origineY;
		pasX=51;
		for(int i=0; i<14; i++) {
			g.drawImage(fournisseurImage.getImagePersonnage(i), x, y, null);
			x+=pasX;
		}
		x=2;
		y=60+origineY;
		pasX=39;
		for(int i=0; i<18; i++) {
			g.drawImage(fournisseurImage.getImageObjet(i), x, y, null);
			x+=pasX;
		}
		x=10;
		y=250+origineY;
		pasX=100;
		for(int i=0; i<3; i++) {
			g.drawImage(fournisseurImage.getImagePiece(i, 0), x, y, null);
			x+=pasX;
		}
		x=10;
		y=150+origineY;
		pasX=30;
		for(int i=0; i<4; i++) {
			g.drawImage(fournisseurImage.getImageBille(i), x, y, null);
			x+=pasX;
		}
		x=420;
		y=260+origineY;
		g.drawImage(fournisseurImage.getImageNomJeu(), x, y, null);
		
		origineY+=this.hauteur;
	}
	
	public void paintComponent( Graphics g ) {
		super.paintComponents( g );
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, largeur, hauteur);
		
		// Side of one room tile; a block of four tile rows is 384 pixels tall, the scroll period.
		int hauteurPiece=4*24;
		//Choisit un nouvel objectif pour chaque bille qui a atteint le sien
		for(int i=0; i<12; i++) {
			// A loop rather than an if, so a new target that happens to equal the current position
			// is redrawn; every marble therefore has a distinct target before the movement step.
			while(positions[i+32][0]==objectifs[i][0] && positions[i+32][1]==objectifs[i][1]) {
				objectifs[i][0]=random.nextInt(largeur-40);
				objectifs[i][1]=random.nextInt(hauteur-40);
			}
		}
		//Rapproche chaque bille d'un pixel de son objectif
		for(int i=0; i<12; i++) {
			if(objectifs[i][0]> positions[i+32][0]) positions[i+32][0]++;
			else if(objectifs[i][0]< positions[i+32][0]) positions[i+32][0]--;
			if(objectifs[i][1]> positions[i+32][1]) positions[i+32][1]++;
			else if(objectifs[i][1]< positions[i+32][1]) positions[i+32][1]--;
		}
		
		// Lays out a block three tiles wide and four tall, with tile images chosen by two indices;
		// the same block is repeated at x = 288 just below.
		int x= 0;
		int y=  origineY;
		g.drawImage(fournisseurImage.getImagePiece(1, 0), x, y, null);
		g.drawImage(fournisseurImage.getImagePiece(1, 0), x, y+hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(0, 3), x, y+2*hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(0, 1), x+hauteurPiece, y+2*hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(0, 2), x+hauteurPiece, y+3*hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(0, 0), x, y+3*hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(0, 0), x+hauteurPiece, y, null);		
		g.drawImage(fournisseurImage.getImagePiece(0, 2), x+2*hauteurPiece, y, null);
		g.drawImage(fournisseurImage.getImagePiece(0, 3), x+hauteurPiece, y+hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(0, 1), x+2*hauteurPiece, y+hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(1, 0), x+2*hauteurPiece, y+2*hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(1, 0), x+2*hauteurPiece, y+3*hauteurPiece, null);
		
		x= 0+3*hauteurPiece;
		y=  origineY;
		g.drawImage(fournisseurImage.getImagePiece(1, 0), x, y, null);
		g.drawImage(fournisseurImage.getImagePiece(1, 0), x, y+hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(0, 3), x, y+2*hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(0, 1), x+hauteurPiece, y+2*hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(0, 2), x+hauteurPiece, y+3*hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(0, 0), x, y+3*hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(0, 0), x+hauteurPiece, y, null);		
		g.drawImage(fournisseurImage.getImagePiece(0, 2), x+2*hauteurPiece, y, null);
		g.drawImage(fournisseurImage.getImagePiece(0, 3), x+hauteurPiece, y+hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(0, 1), x+2*hauteurPiece, y+hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(1, 0), x+2*hauteurPiece, y+2*hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(1, 0), x+2*hauteurPiece, y+3*hauteurPiece, null);
		
		// Objects first, then characters, then marbles, so marbles are drawn on top.
		for(int i=0; i<18; i++) {
			g.drawImage(fournisseurImage.getImageObjet(i), positions[i+14][0], positions[i+14][1]+origineY, null);
		}		
		for(int i=0; i<14; i++) {
			g.drawImage(fournisseurImage.getImagePersonnage(i), positions[i][0], positions[i][1]+origineY, null);
		}
		for(int i=0; i<12; i++) {
			g.drawImage(fournisseurImage.getImageBille(i%4), positions[i+32][0], positions[i+32][1]+origineY, null);
		}
		
		// A second copy of the scene, 384 pixels higher, fills the band that opens at the top as
		// the first copy slides down; origineY is restored afterwards.
		origineY-=4*hauteurPiece;
		
		x= 0;
		y=  origineY;
		g.drawImage(fournisseurImage.getImagePiece(1, 0), x, y, null);
		g.drawImage(fournisseurImage.getImagePiece(1, 0), x, y+hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(0, 3), x, y+2*hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(0, 1), x+hauteurPiece, y+2*hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(0, 2), x+hauteurPiece, y+3*hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(0, 0), x, y+3*hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(0, 0), x+hauteurPiece, y, null);		
		g.drawImage(fournisseurImage.getImagePiece(0, 2), x+2*hauteurPiece, y, null);
		g.drawImage(fournisseurImage.getImagePiece(0, 3), x+hauteurPiece, y+hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(0, 1), x+2*hauteurPiece, y+hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(1, 0), x+2*hauteurPiece, y+2*hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(1, 0), x+2*hauteurPiece, y+3*hauteurPiece, null);
		
		x= 0+3*hauteurPiece;
		y=  origineY;
		g.drawImage(fournisseurImage.getImagePiece(1, 0), x, y, null);
		g.drawImage(fournisseurImage.getImagePiece(1, 0), x, y+hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(0, 3), x, y+2*hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(0, 1), x+hauteurPiece, y+2*hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(0, 2), x+hauteurPiece, y+3*hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(0, 0), x, y+3*hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(0, 0), x+hauteurPiece, y, null);		
		g.drawImage(fournisseurImage.getImagePiece(0, 2), x+2*hauteurPiece, y, null);
		g.drawImage(fournisseurImage.getImagePiece(0, 3), x+hauteurPiece, y+hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(0, 1), x+2*hauteurPiece, y+hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(1, 0), x+2*hauteurPiece, y+2*hauteurPiece, null);
		g.drawImage(fournisseurImage.getImagePiece(1, 0), x+2*hauteurPiece, y+3*hauteurPiece, null);
		
		for(int i=0; i<18; i++) {
			g.drawImage(fournisseurImage.getImageObjet(i), positions[i+14][0], positions[i+14][1]+origineY, null);
		}	
		
		for(int i=0; i<14; i++) {
			g.drawImage(fournisseurImage.getImagePersonnage(i), positions[i][0], positions[i][1]+origineY, null);
		}
		for(int i=0; i<12; i++) {
			g.drawImage(fournisseurImage.getImageBille(i%4), positions[i+32][0], positions[i+32][1]+origineY, null);
		}

		origineY+=4*hauteurPiece;
		
		//Defilement vertical continu du fond
		origineY=(origineY+1)%(4*hauteurPiece);
		// Title drawn last, at a fixed spot that does not scroll, scaled to two thirds with
		// integer division first: a width of 300 or 301 both give 200.
		g.drawImage(fournisseurImage.getImageNomJeu(), 380, 10, fournisseurImage.getImageNomJeu().getWidth()/3*2, fournisseurImage.getImageNomJeu().getHeight()/3*2, null);
	}

	/**
	 * Initialise les differents labels de saisies de la frame
	 */
	private void initLabelsSaisie() {
		labelNombreJoueurs= new JLabel("Nombre de Joueurs : ");
		labelNombreJoueurs.setForeground(Color.BLACK);
		labelThemeGraphique= new JLabel(" GFX : ");
		labelThemeGraphique.setForeground(Color.BLACK);
		labelSon= new JLabel(" Audio : ");
		labelSon.setForeground(Color.BLACK);
	}

	/**
	 * Permet de mettre a jour le theme graphique, en fonction du theme selectionne par l'utilisateur
	 */
	private void changeThemeGraphique() {
		// A new image provider is built on every selection; the previous one is simply replaced.
		themeGFXDefaut= (String) champThemeGraphique.getSelectedItem();
		// The arguments are evaluated left to right, so donneThemeGFX writes the PanneauJeu
		// colours before donneNomsObjets looks the theme up again.
		fournisseurImage = FournisseurImages.obtenirUnNouveauFournisseur(donneThemeGFX(), donneNomsObjets());
	}


	/**
	 * Applique les couleurs du theme selectionne par l'utilisateur au panneau de jeu
	 * @return le nom du fichier du theme graphique selectionne par l'utilisateur
	 */
	private String donneThemeGFX() {
		String nomTheme= (String)champThemeGraphique.getSelectedItem();
		// The theme is found by its display name, the same strings that initChampsSaisie took from
		// Theme.getNomThemes.
		Theme theme= Theme.getTheme(nomTheme);
		// Side effect shared with the game screen: these static colours are what PanneauJeu uses
		// after this dialog closes.
		PanneauJeu.fondCouleurObjet=theme.getFondCouleurObjet();
		PanneauJeu.couleurPieceRotation=theme.getCouleurPieceRotation();
		PanneauJeu.couleurMessage=theme.getCouleurMessage();
		PanneauJeu.couleurJoueur=theme.getCouleurJoueur();
		return theme.getNomFichierTheme();
	}

	private String[] donneNomsObjets() {
		String nomTheme= (String)champThemeGraphique.getSelectedItem();
		Theme theme= Theme.getTheme(nomTheme);
		return theme.getNomsObjets(); 
	}


	/**
	 * @return le nom du mixer selectionne par l'utilisateur
	 */
	private String donneSon() {
		// Returns either the fixed no-sound entry or one of the names from Mixeur.getNomsMixers.
		return (String) champSon.getSelectedItem();
	}

	/**
	 * Permet de mettre a jour le mixer audio qui sera utilise par le jeu, en fonction des choix de l'utilisateur. 
	 */
	private void changeMixer() {
		// The current background sound is removed before the mixer changes, then restarted, so the
		// sound plays on the newly selected mixer.
		Son.supprimerSonFond();
		mixerDefaut=donneSon();
		Mixeur.setMixer(donneSon());
		Son.jouerSonFond(1);	
	}

	/**
	 * Lorsque le bouton "valider" est presse, ferme la fenetre de parametrage de la partie et ajoute les parametres adequats dans "parametres"
	 */
	private void actionValider() {
		// Prepares sounds before closing, with the mixer chosen here. The stored count is the
		// Integer 2 or 3 from the combo box.
		Son.preparerSons();
		parametres[0]=champNombreJoueurs.getSelectedItem();
		joueurDefaut=(Integer) champNombreJoueurs.getSelectedItem();
		// Stopping the timer ends the repaint ticks before the dialog is disposed.
		timer.stop();
		fenetre.dispose();
	}

	/**
	 * Returns the same array the caller passed to the constructor, filled at index 0 once the user
	 * has validated.
	 */
	public Object[] getParametres() {
		return parametres;
	}

}
