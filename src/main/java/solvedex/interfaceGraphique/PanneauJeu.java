package solvedex.interfaceGraphique;

import solvedex.images.FournisseurImages;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.Timer;

import son.Son;

/**
 * Panneau central du jeu et qui gere l'affichage du jeu
 * 
 * On utilise le pattern Singleton, seul l'objet créé par obtenir PanneauJeu(...) est utilisé
 */
public final class PanneauJeu extends JPanel {

	private static PanneauJeu panneauJeu;

	private int[][] plateauModelesPieces;
	private int[][] plateauOrientationsPieces;

	private int posXPlateauPieces;
	private int posYPlateauPieces;
	private int hauteurPiece, largeurPiece;
	private int lignePieceSelectionnee, colonnePieceSelectionnee;

	private int nbJoueurs;
	private String[] nomsJoueurs;
	private int posXJoueurs;
	private int posYJoueurs;
	private int hauteurJoueur;
	private int[][] joueursSurPlateau;
	private int[][] joueursSurChemin;
	private int joueurSelectionne;
	private int joueurGagnant;



	private int[] numPersonnages; 
	private int hauteurPersonnage, largeurPersonnage;

	private int[][] objets;
	private boolean[][] transparenceObjets;
	private int nbObjetsParJoueur;
	private int largeurObjet, hauteurObjet;
	private int[][] objetsSurPlateau;

	private Dimension[] posFleches;
	private Dimension[] dimFleches;
	private int nbFleches;
	private int flecheSelectionnee;

	private int[][][][] billesPlateau;
	private int largeurBille, hauteurBille;

	private int posXPieceRotation;
	private int posYPieceRotation;
	private int modelePieceRotation;
	private int orientationPieceRotation;

	private int posXObjetSelectionne, hauteurObjetSelectionne, largeurObjetSelectionne;
	private int posYObjetSelectionne;
	private int numObjetSelectionne;

	private int posXNomJeu, posYNomJeu;
	private int largeurNomJeu, hauteurNomJeu;

	private int posXBoiteMessage, posYBoiteMessage;
	private int largeurBoiteMessage, hauteurBoiteMessage;
	private String[] messages;
	public static Color couleurMessage = Color.GREEN;
	private Font fontMessage;
	private int hauteurFontMessage;
	public static Color couleurJoueur = Color.GREEN;
	private Font fontJoueur;
	private int hauteurFontJoueur;
	public static Color couleurPieceRotation = Color.GREEN;


	private volatile boolean clicRotationActif, clicSelectionFlecheActif, clicSelectionPieceActif, attenteClic, attenteChoixEntree, attenteChoixPiece;

	private String [] nomsObjets;

	private static Timer timer;


	private static final long serialVersionUID = 1L;



	private BufferedImage frontImage;
	private BufferedImage[] imagesEcran; // 2 images pour le DoubleBuffering (Animation en tampon et animation déjà dessinée)
	private int indexImageEcran;
	private int largeurTotale, hauteurTotale;


	private FournisseurImages fournisseurImages;
	public static Color fondCouleurObjet = Color.YELLOW;

	/**
	 * Permet d'obtenir un panneau de jeu unique (pattern Singleton)
	 * 
	 * @param fournisseurImages le fournisseur d'images utilisées pour l'affichage du jeu
	 * @param nbJoueurs le nombre de joueurs
	 * @param nomsObjets les noms des objets qui apparaissent
	 * @return une instance unique de PanneauJeu
	 */
	public static final PanneauJeu obtenirUnPanneauJeu(FournisseurImages fournisseurImages, int nbJoueurs,String[] nomsObjets){
		// Only the first call builds the panel. Later calls return that panel and ignore their
		// arguments.
		if(panneauJeu==null){
			panneauJeu = new PanneauJeu(fournisseurImages, nbJoueurs,nomsObjets);
		}
		return panneauJeu;
	}

	/**
	 * Obtenir une nouvelle instance du panneauJeu
	 * @param fournisseurImages le fournisseur d'images
	 * @param nbJoueurs le nombre de joueurs
	 * @param nomsObjets les noms des objets
	 * @return Une nouvelle instance du panneauJeu
	 */
	public static final PanneauJeu obtenirUnNouveauPanneauJeu(FournisseurImages fournisseurImages, int nbJoueurs,String[] nomsObjets){
		// The timer is static and the constructor replaces it, so the old one is stopped first.
		// Otherwise it would keep repainting the discarded panel.
		panneauJeu = null;
		if(timer != null){
			timer.stop();
		}
		return obtenirUnPanneauJeu(fournisseurImages, nbJoueurs,nomsObjets);
	}

	/**
	 * Constructeur du panneauJeu
	 * @param fournisseurImages le fournisseur d'images
	 * @param nbJoueurs le nombre de joueurs
	 * @param nomsObjets les noms des objets
	 */
	private PanneauJeu(FournisseurImages fournisseurImages, int nbJoueurs,String[] nomsObjets) {
		this.fournisseurImages = fournisseurImages;
		this.nomsObjets = nomsObjets;
		// The size is fixed. The buffers are allocated at 1200×800, and the preferred, minimum and
		// maximum sizes are all set to it so layouts keep the panel at that size.
		largeurTotale = 1200;
		hauteurTotale = 800;

		// Initialisation de la taille du panneau
		Dimension dimension = new Dimension(largeurTotale, hauteurTotale);
		setPreferredSize(dimension);
		setMinimumSize(dimension);
		setMaximumSize(dimension);

		// Initialisation de la couleur de fond
		setBackground(Color.BLACK);

		// Initialisation des images de l'écran
		frontImage = new BufferedImage(largeurTotale, hauteurTotale, BufferedImage.TYPE_INT_ARGB);
		imagesEcran = new BufferedImage[2];
		imagesEcran[0] = new BufferedImage(largeurTotale, hauteurTotale, BufferedImage.TYPE_INT_ARGB);
		imagesEcran[1] = new BufferedImage(largeurTotale, hauteurTotale, BufferedImage.TYPE_INT_ARGB);
		indexImageEcran = -1;

		// Initialisation de tous les attributs
		initPanneauPieces();
		initJoueurs(nbJoueurs);
		initObjets(nbJoueurs);
		initPieceRotation();
		initFleches();
		initBilles();
		initMessages();
		initObjetSelectionne();
		// Must follow initFleches. The arrow positions below are sized from nbFleches and
		// dimFleches, which are set there.
		initPositionsElements();
		// Must follow initPositionsElements. The player font height comes from hauteurPersonnage,
		// which is still 0 before that call.
		initCouleursEtFonts();
		initClicsActifs();

		// Ecoute des clics de la souris sur le panneau
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				gestionClicSouris(e.getX(), e.getY());
			}
		});

		// Mise à jour de l'affichage
		miseAJourAffichage();

		// Lancement du timer
		int timerTimeInMilliSeconds = 20;
		// Repaints every 20 ms, about 50 times a second. Each repaint only copies the current
		// buffer.
		timer = new Timer(timerTimeInMilliSeconds, new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				repaint(); // appel de la méthode paintComponent
			}
		});
		timer.start();
	}

	/*
	 * Initialiser les différents booléens liés aux différentes actions qui ont pour but de contrôler les effets de clics de sourie
	 */
	private void initClicsActifs() {
		clicRotationActif = false;
		clicSelectionFlecheActif = false;
		clicSelectionPieceActif = false;
		attenteChoixEntree = false;
		attenteChoixPiece = false;
	    attenteClic = false;	
	}

	/*
	 * Initialisation des différentes couleurs utilisées
	 */
	private void initCouleursEtFonts() {
		System.setProperty( "awt.useSystemAAFontSettings", "on" );
	    System.setProperty( "swing.aatext", "true" );
		
		// For example, characters 40 pixels high give a 26-point player font.
		hauteurFontJoueur = hauteurPersonnage-14;
		fontJoueur = new Font("Sans Serif", Font.PLAIN, hauteurFontJoueur);
		hauteurFontMessage = 16;
		fontMessage = new Font("Sans Serif", Font.PLAIN, hauteurFontMessage);
	}

	/*
	 * Initialisation des positions des différents éléments
	 */
	private void initPositionsElements() {
		hauteurPiece = fournisseurImages.getImagePiece(0, 0).getHeight();
		largeurPiece = fournisseurImages.getImagePiece(0, 0).getWidth();
		posXPlateauPieces = largeurPiece/2 + 10;
		posYPlateauPieces = hauteurPiece/3 + 10;

		posXJoueurs = largeurPiece * 8 + largeurPiece + 20;
		posYJoueurs = posYPlateauPieces + 3*hauteurPiece - hauteurPiece/2;

		hauteurPersonnage = fournisseurImages.getImagePersonnage(0).getHeight();
		largeurPersonnage = fournisseurImages.getImagePersonnage(0).getWidth();
		hauteurJoueur = fournisseurImages.getImageObjet(0).getHeight() + 3*hauteurPersonnage;

		posXNomJeu = largeurPiece * 8 + largeurPiece;
		posYNomJeu = posYPlateauPieces - 20;
		largeurNomJeu = fournisseurImages.getImageNomJeu().getWidth();
		hauteurNomJeu = fournisseurImages.getImageNomJeu().getHeight();

		largeurBoiteMessage = fournisseurImages.getImageBoiteMessage().getWidth();
		hauteurBoiteMessage = fournisseurImages.getImageBoiteMessage().getHeight();
		// Centres the message box horizontally on the game name. A box 400 wide under a name 300
		// wide starts 50 pixels to the left of the name.
		posXBoiteMessage = posXNomJeu - (largeurBoiteMessage - largeurNomJeu)/2;
		posYBoiteMessage = posYPlateauPieces + hauteurPiece*6 - 20;
		
		posXObjetSelectionne = posXBoiteMessage + 40;
		posYObjetSelectionne = posYBoiteMessage - 50;

		// The division runs before the multiplication, so the 1.5× size is rounded down on the
		// half. For example, 45 pixels gives 22*3 = 66, not 67.
		hauteurObjetSelectionne = fournisseurImages.getImageObjet(0).getHeight() /2 *3;
		largeurObjetSelectionne = fournisseurImages.getImageObjet(0).getWidth() /2 * 3;

		hauteurObjet = fournisseurImages.getImageObjet(0).getHeight();
		largeurObjet = fournisseurImages.getImageObjet(0).getWidth();

		hauteurBille = fournisseurImages.getImageBille(0).getHeight();
		largeurBille = fournisseurImages.getImageBille(0).getWidth();

		posXPieceRotation = posXJoueurs + largeurPiece/2;
		posYPieceRotation = posYJoueurs - 3*(hauteurPiece/2);

		// Positions des fleches
		posFleches = new Dimension[nbFleches];

		// Fleches tournées vers le bas 
		// Arrows are numbered clockwise from the top-left corner. 0-6 are above the board pointing
		// down, left to right. 7-13 are on the right pointing left, top to bottom. 14-20 are below
		// pointing up, right to left. 21-27 are on the left pointing right, bottom to top.
		int posX = posXPlateauPieces + (largeurPiece - dimFleches[0].width)/2;
		int posY = posYPlateauPieces - dimFleches[0].height/2 - 10;
		for(int i=0 ; i<7 ; i++){
			posFleches[i] = new Dimension(posX,posY);
			// The step is one piece plus the 1-pixel gap used when the board is drawn, so each
			// arrow stays centred on its column.
			posX += largeurPiece+1;
		}
		// Fleches tournées vers le haut
		posX = posXPlateauPieces + (largeurPiece - dimFleches[14].width)/2;
		// Seven rows plus six 1-pixel gaps gives the bottom edge of the board.
		posY = posYPlateauPieces + 7*hauteurPiece + 6 - dimFleches[14].height/2 + 9;
		// Counting down puts index 20 under the first column and 14 under the last, which keeps
		// the numbering clockwise.
		for(int i=20 ; i>=14 ; i--){
			posFleches[i] = new Dimension(posX,posY);
			posX += largeurPiece+1;
		}
		// Fleches tournées vers la gauche 
		posX = posXPlateauPieces + 7*largeurPiece + 6 - dimFleches[7].width/2 + 20;
		posY = posYPlateauPieces + (hauteurPiece - dimFleches[7].height)/2;
		for(int i=7 ; i<14 ; i++){
			posFleches[i] = new Dimension(posX,posY);
			posY += hauteurPiece+1;
		}
		// Fleches tournées vers la droite
		posX = posXPlateauPieces - dimFleches[21].width/2 - 23;
		posY = posYPlateauPieces + (hauteurPiece - dimFleches[21].height)/2;
		// Counting down puts 27 beside the top row and 21 beside the bottom row.
		for(int i=27 ; i>=21 ; i--){
			posFleches[i] = new Dimension(posX,posY);
			posY += hauteurPiece+1;
		}
	}

	/*
	 * Initialisation de l'objet selectionné
	 */
	private void initObjetSelectionne() {
		numObjetSelectionne = -1; // -1: pas d'objet selectionné
	}

	/*
	 * Initilisation de la piece a tourner
	 */
	private void initPieceRotation() {
		modelePieceRotation = 0;
		orientationPieceRotation = 0;
	}
	
	/*
	 * Rôle: dessiner l'objet selectionné
	 * Param: Graphics g
	 */
	private void dessineObjetSelectionne(Graphics g) {
		int x = posXObjetSelectionne, y = posYObjetSelectionne;
		// -1 means no object is selected. Any other value indexes both the object images and
		// nomsObjets.
		if(numObjetSelectionne!=-1){
			g.drawImage(fournisseurImages.getImageObjet(numObjetSelectionne), x, y, largeurObjetSelectionne, hauteurObjetSelectionne, null);
			g.setColor(couleurJoueur);
			g.setFont(fontJoueur);
			// The baseline is placed so the name is vertically centred on the enlarged object
			// image.
			g.drawString(nomsObjets[numObjetSelectionne], x + largeurObjetSelectionne + 10, y+hauteurFontJoueur+(hauteurObjetSelectionne-hauteurFontJoueur)/2 );
		}
	}
	
	/*
	 * Rôle: dessiner la piece sur laquelle on peut tourner (ainsi qu'un rectangle de couleur indiquant le fait qu'on peut tourner cette piece)
	 * Param: Graphics g
	 */
	private void dessinePieceRotation(Graphics g) {
		int x = posXPieceRotation, y = posYPieceRotation;
		// -1 means there is no spare piece. No frame is drawn and rotation clicks are ignored.
		if(modelePieceRotation!=-1){
			g.setColor(couleurPieceRotation);
			// The frame extends 4 pixels to the left and above the piece, and 3 pixels to the
			// right and below.
			g.fillRect(x-4,y-4,largeurPiece+7,hauteurPiece+7);
			g.drawImage(fournisseurImages.getImagePiece(modelePieceRotation, orientationPieceRotation), x, y, largeurPiece, hauteurPiece, null);
		}
	}

	/*
	 * Initialisation du plateau des pieces
	 */
	private void initPanneauPieces() {
		plateauModelesPieces = new int[7][7];
		plateauOrientationsPieces = new int[7][7];
		lignePieceSelectionnee = -1;
		colonnePieceSelectionnee = -1;
		for(int i=0 ; i<7 ; i++){
			for(int j=0 ; j<7 ; j++){
				plateauModelesPieces[i][j] = 0;
				plateauOrientationsPieces[i][j] = 0;
			}
		}
	}

	/**
	 * Sélectionner une piece sur le plateau
	 * @param lignePiece ligne de la piece selectionnée
	 * @param colonnePiece colonne de la piece selectionnée
	 */
	public void selectionnerPiece(int lignePiece, int colonnePiece){
		lignePieceSelectionnee = lignePiece;
		colonnePieceSelectionnee = colonnePiece;
	}

	/**
	 * Dé-sélectionner la piece sélectionnée
	 */
	public void deselectionnerPiece(){
		lignePieceSelectionnee = -1;
		colonnePieceSelectionnee = -1;
	}

	/**
	 * Permet de changer l'aspect d'une piece
	 * @param ligne la ligne de la piece à modifier
	 * @param colonne la colonne de la piece à modifier
	 * @param modelePiece le numéro de la piece
	 * @param orientationPiece l'orientation de la piece
	 */
	public void changePiece(int ligne, int colonne, int modelePiece, int orientationPiece){
		// Like the other setters here, this redraws nothing until miseAJourAffichage is called.
		plateauModelesPieces[ligne][colonne] = modelePiece;
		plateauOrientationsPieces[ligne][colonne] = orientationPiece;
	}

	/*
	 * Rôle: dessiner le plateau de pieces
	 * Param: Graphics g
	 */
	private void dessinePanneauPieces(Graphics g) {
		int x = posXPlateauPieces; 
		int y = posYPlateauPieces;
		for(int i=0 ; i<7 ; i++){
			x = posXPlateauPieces;
			for(int j=0 ; j<7 ; j++){
				// -1 marks an empty cell. It is skipped, but the position still advances.
				if(plateauModelesPieces[i][j] != -1){
					if(lignePieceSelectionnee == i && colonnePieceSelectionnee == j){
						//Changer la transparence du composite
						Composite composite = ((Graphics2D)g).getComposite();
						g.setColor(Color.BLUE);
						g.fillRect(x,y,largeurPiece,hauteurPiece);
						((Graphics2D)g).setComposite(AlphaComposite.SrcOver.derive(0.8f));
						g.drawImage(fournisseurImages.getImagePiece(plateauModelesPieces[i][j], plateauOrientationsPieces[i][j]), x, y, largeurPiece, hauteurPiece, null);
						((Graphics2D)g).setComposite(composite);
					}
					else {
						g.drawImage(fournisseurImages.getImagePiece(plateauModelesPieces[i][j], plateauOrientationsPieces[i][j]), x, y, largeurPiece, hauteurPiece, null);
					}
				}
				x += largeurPiece + 1;
			}
			y += hauteurPiece + 1;
		}
	}

	/*
	 * Rôle: initialiser les joueurs
	 * Param: int nbJoueurs
	 */
	private void initJoueurs(int nbJoueurs) {
		this.nbJoueurs = nbJoueurs;
		joueurGagnant = -1;
		joueurSelectionne = -1; // -1 == aucun joueur sélectionné
		nomsJoueurs = new String[nbJoueurs];
		numPersonnages = new int[nbJoueurs];
		joueursSurPlateau = new int[nbJoueurs][2]; // Si la position sur plateau vaut -1, le joueur n'est pas encore sur le plateau, on ne l'affiche donc pas
		joueursSurChemin = new int[nbJoueurs][4]; // Si la position sur chemin vaut -1, le joueur n'est pas encore sur le chemin (défini par ligne, colonne, sous-ligne et sous-colonne)
		for(int i=0 ; i<nbJoueurs ; i++){
			nomsJoueurs[i] = "Joueur";
			numPersonnages[i] = 0;
			joueursSurPlateau[i][0] = -1;
			joueursSurPlateau[i][1] = -1;
			joueursSurChemin[i][0] = -1;
			joueursSurChemin[i][1] = -1;
			joueursSurChemin[i][2] = -1;
			joueursSurChemin[i][3] = -1;
		}		
	}

	/**
	 * Changer le joueur qui est en cours de tour de jeu
	 * @param numJoueur le numéro du joueur en cours
	 */
	public void changeJoueurSelectionne(int numJoueur){
		joueurSelectionne = numJoueur;
	}

	/**
	 * Permet de placer un joueur positionné hors du plateau
	 * @param numJoueur le joueur à positionner
	 * @param ligne la ligne où on veut positionner le joueur
	 * @param colonne la colonne où on veut positionner le joueur
	 */
	public void placerJoueurSurPlateau(int numJoueur, int ligne, int colonne){
		joueursSurPlateau[numJoueur][0] = ligne;
		joueursSurPlateau[numJoueur][1] = colonne;
	}

	/*
	 * Rôle: dessiner les joueurs positionnés sur le plateau
	 * Param: Graphics g
	 */
	private void dessineJoueursPlateau(Graphics g) {
		// Each cell is split into 3×3 sub-cells, and half the spare room centres the character in
		// its sub-cell. A 90-pixel piece and a 20-pixel character give 30 - 20 = 10, so the offset
		// is 5.
		int ecartX = largeurPiece/3 - largeurPersonnage;
		int ecartY = hauteurPiece/3 - hauteurPersonnage;
		int x=0,y=0;
		for(int i=0 ; i<nbJoueurs ; i++){	
			// Sur le chemin 
			boolean surPlateau = joueursSurChemin[i][0] != -1;
			int lignePlateau = joueursSurChemin[i][0];
			int colonnePlateau = joueursSurChemin[i][1];
			int sousLigne = joueursSurChemin[i][2];
			int sousColonne = joueursSurChemin[i][3];
			


			if(surPlateau){
				// Uses the same cell pitch as the board: the piece size plus a 1-pixel gap.
				x = posXPlateauPieces + colonnePlateau*(largeurPiece+1);
				y = posYPlateauPieces + lignePlateau*(hauteurPiece+1);
				x += (largeurPiece/3)*sousColonne;
				y += (hauteurPiece/3)*sousLigne;
				x += ecartX/2;
				y += ecartY/2;
				g.drawImage(fournisseurImages.getImagePersonnage(numPersonnages[i]), x, y, largeurPersonnage, hauteurPersonnage, null);
			}
		}
	}

	private void initBilles(){
		billesPlateau = new int[7][7][3][3];
		for(int lig=0 ; lig<7 ; lig++){
			for(int col=0 ; col<7 ; col++){
				for(int sublig=0 ; sublig<3 ; sublig++){
					for(int subcol=0 ; subcol<3 ; subcol++){
						billesPlateau[lig][col][sublig][subcol] = -1;
					}
				}
			}
		}
	}

	/**
	 * Placer un joueur sur un sous-emplacement du plateau (3 * 3)
	 * @param numJoueur numéro du joueur
	 * @param lignePlateau ligne du plateau
	 * @param colonnePlateau colonne du plateau
	 * @param sousLigne ligne du sous-emplacement
	 * @param sousColonne colonne du sous-emplacement 
	 */
	public void placerJoueurSurPlateau(int numJoueur,int lignePlateau, int colonnePlateau, int sousLigne, int sousColonne){
		joueursSurChemin[numJoueur][0] = lignePlateau;
		joueursSurChemin[numJoueur][1] = colonnePlateau;
		joueursSurChemin[numJoueur][2] = sousLigne;
		joueursSurChemin[numJoueur][3] = sousColonne;
	}

	/**
	 * Supprimer un joueur du plateau
	 * @param numJoueur le joueur 
	 * @param lignePlateau ligne du plateau
	 * @param colonnePlateau colonne du plateau
	 * @param sousLigne ligne du sous-emplacement
	 * @param sousColonne colonne du sous-emplacement
	 */
	public void supprimerJoueurSurPlateau(int numJoueur, int lignePlateau, int colonnePlateau, int sousLigne, int sousColonne){
		joueursSurChemin[numJoueur][0] = -1;
		joueursSurChemin[numJoueur][1] = -1;
		joueursSurChemin[numJoueur][2] = -1;
		joueursSurChemin[numJoueur][3] = -1;
	}

	/**
	 * Placer une bille à un endroit 
	 * @param lignePlateau ligne du plateau
	 * @param colonnePlateau colonne du plateau
	 * @param sousLigne ligne du sous-emplacement
	 * @param sousColonne colonne du sous-emplacement
	 * @param type le type de bille (= l'indice du joueur)
	 */
	public void placerBilleSurPlateau(int lignePlateau, int colonnePlateau, int sousLigne, int sousColonne, int type){
		billesPlateau[lignePlateau][colonnePlateau][sousLigne][sousColonne] = type;
	}

	/**
	 * Supprimer une bille à un endroit donné
	 * @param lignePlateau ligne du plateau
	 * @param colonnePlateau colonne du plateau
	 * @param sousLigne ligne du sous-emplacement
	 * @param sousColonne colonne du sous-emplacement	 
	 */
	public void supprimerBilleSurPlateau(int lignePlateau, int colonnePlateau, int sousLigne, int sousColonne){
		billesPlateau[lignePlateau][colonnePlateau][sousLigne][sousColonne] = -1;
	}

	/*
	 * Rôle: dessiner les billes des joueurs positionnées sur le plateau
	 * Param: Graphics g
	 */
	private void dessineBillesPlateau(Graphics g){
		int x = posXPlateauPieces; 
		int y = posYPlateauPieces;
		int deltaX=0, deltaY=0;
		for(int i=0 ; i<7 ; i++){
			x = posXPlateauPieces;
			for(int j=0 ; j<7 ; j++){
				deltaY = 0;
				for(int sublig=0 ; sublig<3 ; sublig++){
					deltaX = 0;
					for(int subcol=0 ; subcol<3 ; subcol++){
						if(billesPlateau[i][j][sublig][subcol]!=-1){
							g.drawImage(fournisseurImages.getImageBille(
								billesPlateau[i][j][sublig][subcol]), 
								x + deltaX, y + deltaY, largeurBille, hauteurBille, null);
						}
						// A marble is drawn at the top-left corner of its sub-cell, one third of a
						// piece apart, with no centring.
						deltaX += largeurPiece/3;
					}
					deltaY += hauteurPiece/3;
				}
				x += largeurPiece + 1;
			}
			y += hauteurPiece + 1;
		}
	}

	/**
	 * Changer l'image d'un personnage
	 * @param numJoueur numéro du joueur 
	 * @param numImagePersonnage numéro de la nouvelle image du joueur
	 */
	public void changeImageJoueur(int numJoueur, int numImagePersonnage){
		numPersonnages[numJoueur] = numImagePersonnage;
	}

	/**
	 * Changer le nom d'un joueur
	 * @param numJoueur numéro du joueur
	 * @param nomJoueur Le nouveau nom du joueur
	 */
	public void changeNomJoueur(int numJoueur, String nomJoueur){
		nomsJoueurs[numJoueur] = nomJoueur;
	}

	/*
	 * Rôle: Dessiner les joueurs qui viennent de rentrer dans le jeu
	 * Param: Graphics g
	 */
	private void dessineJoueurs(Graphics g) {
		int x = posXJoueurs;
		int y = posYJoueurs;
		for(int i=0 ; i<nbJoueurs ; i++){
			g.drawImage(fournisseurImages.getImagePersonnage(numPersonnages[i]), x, y, largeurPersonnage, hauteurPersonnage, null);
			g.setColor(couleurJoueur);
			g.setFont(fontJoueur);
			g.drawString(nomsJoueurs[i], x+largeurPersonnage+20, y+hauteurFontJoueur );
			if(joueurSelectionne==i){
				// The current player's marble (its type equals the player index) is drawn at
				// two-thirds size just left of the character.
				g.drawImage(fournisseurImages.getImageBille(i), x-largeurBille, y, 2*largeurBille/3, 2*hauteurBille/3, null);
			}
			// This row step must match dessineObjetsJoueurs so each player's objects stay under
			// that player's name.
			y += hauteurJoueur - 30;
		}
	}

	/*
	 * Rôle: initialisation des objets
	 * Param: int nbJoueurs
	 */
	private void initObjets(int nbJoueurs) {
		// This is integer division of 18 objects. 2 players get 9 each, 4 players get 4 each with
		// 2 left over, and 5 players get 3 each. An nbJoueurs of 0 throws ArithmeticException.
		nbObjetsParJoueur = 18/nbJoueurs;
		objets = new int[nbJoueurs][nbObjetsParJoueur];
		transparenceObjets = new boolean[nbJoueurs][nbObjetsParJoueur];
		objetsSurPlateau = new int[7][7];
		for(int i=0 ; i<nbJoueurs ; i++){
			for(int j=0 ; j<nbObjetsParJoueur ; j++){
				objets[i][j] = 0;
				transparenceObjets[i][j] = false;
			}
		}
		for(int i=0 ; i<7 ; i++){
			for(int j=0 ; j<7 ; j++){
				objetsSurPlateau[i][j] = -1; // -1 == pas d'objet sur ce plateau
			}
		}
	}

	/**
	 * Permet de changer un objet chez un joueur
	 * @param numJoueur numéro du joueur
	 * @param numObjet numéro de l'objet à chnager
	 * @param position position de l'objet
	 */
	public void changeObjetJoueur(int numJoueur, int numObjet, int position){
		objets[numJoueur][position] = numObjet;
		transparenceObjets[numJoueur][position] = false;
	}

	/**
	 * Changer l'objet chez un joueur mais en mode transparent (le joueur possède déjà l'objet mais il est lié à une certaine action à faire)
	 * @param numJoueur le numéro du joueur
	 * @param numObjet le numéro de l'objet
	 * @param position la position de l'objet
	 */
	public void changeObjetJoueurAvecTransparence(int numJoueur, int numObjet, int position){
		objets[numJoueur][position] = numObjet;
		transparenceObjets[numJoueur][position] = true;
	}

	/**
	 * Placer l'objet sur le plateau
	 * @param numObjet le numéro de l'objet
	 * @param ligne la ligne où se trouve l'objet
	 * @param colonne la colonne où se trouve l'objet
	 */
	public void placeObjetPlateau(int numObjet, int ligne, int colonne){
		objetsSurPlateau[ligne][colonne] = numObjet;
	}

	/**
	 * Enlever l'objet du plateau
	 * @param ligne la ligne où se trouve l'objet
	 * @param colonne la colonne où se trouve l'objet
	 */
	public void enleveObjetPlateau(int ligne, int colonne){
		objetsSurPlateau[ligne][colonne] = -1;
	}

	/*
	 * Rôle: dessiner les objets détenus par les joueurs
	 * Param: Graphics g
	 */
	private void dessineObjetsJoueurs(Graphics g) {
		int x = posXJoueurs;
		int y = posYJoueurs;
		for(int i=0 ; i<nbJoueurs ; i++){
			x = posXJoueurs;
			for(int j=0 ; j<nbObjetsParJoueur ; j++){
				if(transparenceObjets[i][j]){
					//Changer la transparence du composite
					Composite composite = ((Graphics2D)g).getComposite();
					((Graphics2D)g).setComposite(AlphaComposite.SrcOver.derive(0.3f));
					// Objects sit 7 pixels under the player's character.
					g.drawImage(fournisseurImages.getImageObjet(objets[i][j]), x, y+hauteurPersonnage+7, largeurObjet, hauteurObjet, null);
					((Graphics2D)g).setComposite(composite);
				}
				else {
					g.drawImage(fournisseurImages.getImageObjet(objets[i][j]), x, y+hauteurPersonnage+7, largeurObjet, hauteurObjet, null);
				}
				x += largeurObjet + 5;
			}
			y += hauteurJoueur - 30;
		}
	}

	/*
	 * Rôle: dessiner les objets positionnés sur le plateau
	 * Param: Graphics g
	 */
	private void dessineObjetsPlateau(Graphics g) {
		int x = posXPlateauPieces; 
		int y = posYPlateauPieces;
		for(int i=0 ; i<7 ; i++){
			x = posXPlateauPieces;
			for(int j=0 ; j<7 ; j++){
				if(objetsSurPlateau[i][j] != -1){
					//Changer la transparence du composite
					Composite composite = ((Graphics2D)g).getComposite();
					((Graphics2D)g).setComposite(AlphaComposite.SrcOver.derive(0.9f));
					// When fondCouleurObjet is null, no disc is drawn.
					if(fondCouleurObjet != null){
						g.setColor(fondCouleurObjet);
						// The disc is 4 pixels larger and the image is inset by 2, so the object
						// sits centred on it.
						g.fillOval(x, y, largeurObjet+4, hauteurObjet+4);
					}
					((Graphics2D)g).setComposite(composite);
					g.drawImage(fournisseurImages.getImageObjet(objetsSurPlateau[i][j]), x+2, y+2, largeurObjet, hauteurObjet, null);
				}
				x += largeurPiece + 1;
			}
			y += hauteurPiece + 1;
		}
	}

	/*
	 * Rôle: initialiser les fleches du plateau 
	 */
	private void initFleches() {
		flecheSelectionnee = -1;
		nbFleches = 7*4;	
		dimFleches = new Dimension[nbFleches];

		// Poser les dimensions sur le tableau
		Dimension dim = new Dimension(fournisseurImages.getImageFlecheVerticale(1).getWidth(),fournisseurImages.getImageFlecheVerticale(1).getHeight());
		for(int i=0 ; i<7 ; i++){
			dimFleches[i] = dim;
		}
		dim = new Dimension(fournisseurImages.getImageFlecheHorizontale(0).getWidth(),fournisseurImages.getImageFlecheHorizontale(0).getHeight());
		for(int i=7 ; i<14 ; i++){
			dimFleches[i] = dim;
		}
		dim = new Dimension(fournisseurImages.getImageFlecheVerticale(0).getWidth(),fournisseurImages.getImageFlecheVerticale(0).getHeight());
		for(int i=14 ; i<21 ; i++){
			dimFleches[i] = dim;
		}
		dim = new Dimension(fournisseurImages.getImageFlecheHorizontale(1).getWidth(),fournisseurImages.getImageFlecheHorizontale(1).getHeight());
		for(int i=21 ; i<28 ; i++){
			dimFleches[i] = dim;
		}
	}

	/*
	 * Rôle: dessiner les fleches du plateau de pieces
	 * Param: Graphics g
	 */
	private void dessineFleches(Graphics g) {
		// The selected arrow is drawn 20 pixels further in the direction it points, towards the
		// board. Its click area stays at the unshifted position.
		int ecart = 20; // Ecart d'affichage pour indiquer que la flèche est sélectionnée

		//flèches tournées vers le bas
		for(int i=0 ; i<7 ; i++){
			if(i!=flecheSelectionnee){
				g.drawImage(fournisseurImages.getImageFlecheVerticale(1), posFleches[i].width, posFleches[i].height, dimFleches[i].width, dimFleches[i].height, null);
			}
			else {
				g.drawImage(fournisseurImages.getImageFlecheVerticale(1), posFleches[i].width, posFleches[i].height + ecart, dimFleches[i].width, dimFleches[i].height, null);
			}
		}

		//flèches tournées vers la gauche
		for(int i=7 ; i<14 ; i++){		
			if(i!=flecheSelectionnee){
				g.drawImage(fournisseurImages.getImageFlecheHorizontale(0), posFleches[i].width, posFleches[i].height, dimFleches[i].width, dimFleches[i].height, null);
			}
			else {
				g.drawImage(fournisseurImages.getImageFlecheHorizontale(0), posFleches[i].width - ecart, posFleches[i].height, dimFleches[i].width, dimFleches[i].height, null);
			}
		}
		//flèches tournees vers le haut
		for(int i=14 ; i<21 ; i++){
			if(i!=flecheSelectionnee){
				g.drawImage(fournisseurImages.getImageFlecheVerticale(0), posFleches[i].width, posFleches[i].height, dimFleches[i].width, dimFleches[i].height, null);
			}
			else {
				g.drawImage(fournisseurImages.getImageFlecheVerticale(0), posFleches[i].width, posFleches[i].height - ecart, dimFleches[i].width, dimFleches[i].height, null);
			}
		}
		// flèches tournees vers la droite
		for(int i=21 ; i<28 ; i++){
			if(i!=flecheSelectionnee){
				g.drawImage(fournisseurImages.getImageFlecheHorizontale(1), posFleches[i].width, posFleches[i].height, dimFleches[i].width, dimFleches[i].height, null);
			}
			else {
				g.drawImage(fournisseurImages.getImageFlecheHorizontale(1), posFleches[i].width + ecart, posFleches[i].height, dimFleches[i].width, dimFleches[i].height, null);
			}
		}
	}

	/*
	 * Rôle: dessiner le nom du jeu
	 * Param: Graphics g
	 */
	private void dessineNomJeu(Graphics g) {
		g.drawImage(fournisseurImages.getImageNomJeu(), posXNomJeu, posYNomJeu, largeurNomJeu, hauteurNomJeu, null);
	}

	/*
	 * Rôle: initialiser les messages
	 */
	private void initMessages() {
		messages = null;
	}
	
	/**
	 * Afficher des messages
	 * @param message un tableau de méssages
	 */
	public void afficherMessage(String [] message){
		// The array is copied so later changes to the caller's array do not alter the display. An
		// empty array still shows the box, with no text.
		messages = new String[message.length];
		for(int i=0 ; i<message.length ; i++){
			messages[i] = message[i];
		}
	}
	
	
	/**
	 * Supprimer les messages
	 */
	public void supprimerMessage(){
		this.messages = null;
	}

	/*
	 * Rôle: dessiner les messages de la boiteMessage
	 * Param: Graphics g
	 */
	private void dessineMessages(Graphics g) {
		if(messages != null){
			g.drawImage(fournisseurImages.getImageBoiteMessage(), posXBoiteMessage, posYBoiteMessage, largeurBoiteMessage, hauteurBoiteMessage, null);
			g.setColor(couleurMessage);
			g.setFont(fontMessage);
			int x = posXBoiteMessage+40, y = posYBoiteMessage+30;

			Shape shape = g.getClip();
			// The clip keeps text inside 40-pixel side margins and limits it to four lines, so
			// further lines are cut off. The previous clip is restored afterwards.
			g.setClip(x, y, largeurBoiteMessage-80, 4*hauteurFontMessage);
			for(int i=0 ; i<messages.length ; i++){
				// drawString takes the baseline, hence the added font height.
				g.drawString(messages[i], x, y+hauteurFontMessage);
				y += hauteurFontMessage;
			}
			g.setClip(shape);
		}
	}

	/*
	 * Rôle: dessiner un joueur gagnant 
	 * Param: Graphics g
	 */
	private void dessineGagnant(Graphics g) {
		int x = posXPlateauPieces + 2*largeurPiece - 20;
		int y = posYPlateauPieces + 2*hauteurPiece;
		if(joueurGagnant!=-1){
			g.drawImage(fournisseurImages.getImageBoiteMessage(), x, y, largeurBoiteMessage, hauteurBoiteMessage, null);			
			g.drawImage(fournisseurImages.getImageCoupe(),x+40,y+40,fournisseurImages.getImageCoupe().getWidth()/2,fournisseurImages.getImageCoupe().getHeight()/2,null);
			g.drawImage(fournisseurImages.getImageCoupe(),x+230,y+40,fournisseurImages.getImageCoupe().getWidth()/2,fournisseurImages.getImageCoupe().getHeight()/2,null);
			// The winner's character is drawn at 1.5 times its size.
			g.drawImage(fournisseurImages.getImagePersonnage(numPersonnages[joueurGagnant]),x+85+fournisseurImages.getImageCoupe().getWidth()/2,y+35, largeurPersonnage/2*3, hauteurPersonnage/2*3, null);
			g.setColor(Color.BLACK);
			g.setFont(fontJoueur);
			g.drawString(nomsJoueurs[joueurGagnant], x+40+fournisseurImages.getImageCoupe().getWidth()/2, y+100);
		}
	}

	/**
	 * Afficher un gagnant
	 * @param numJoueur numéro du joueur gagnant
	 */
	public void afficheGagnant(int numJoueur) {
		this.joueurGagnant = numJoueur;
	}
	
	/**
	 * Enlever le gagnant
	 */
	public void enleveGagnant(){
		this.joueurGagnant = -1;
	}
	
	/**
	 *  Rôle: Dessiner l'ensemble du jeu
	 *  Param: Graphics g
	 */
	private void dessineTout(Graphics g) {
		// The buffers are reused, so the whole area is cleared on each redraw. Each later call
		// below paints over the earlier ones.
		g.setColor(Color.BLACK);
		g.setPaintMode();
		g.fillRect(0, 0, largeurTotale, hauteurTotale);
		dessineNomJeu(g);
		dessineJoueurs(g);
		dessinePanneauPieces(g);
		dessineJoueursPlateau(g);
		dessineObjetsPlateau(g);
		dessineBillesPlateau(g);
		dessineObjetsJoueurs(g);
		dessinePieceRotation(g);
		dessineFleches(g);
		dessineMessages(g);
		dessineObjetSelectionne(g);
		dessineGagnant(g);
	}

	static int blop=0;
	/**
	 * Ecrire dans le buffer pour les mises à jour (permettant d'éviter le scintillement de l'image et en même temps ne pas aller au maximum des fps)
	 * @param g le contexte graphique dans lequel recopier le buffer
	 */
	public void paintComponentOld(Graphics g) {
		Graphics graphics = frontImage.createGraphics();
		dessineTout(graphics);
		g.drawImage(frontImage, 0, 0, largeurTotale, hauteurTotale, null);	
		graphics.dispose();
	}

	
	@Override
	public void paintComponent(Graphics g) {
		if(indexImageEcran != -1){
			g.drawImage(imagesEcran[indexImageEcran], 0, 0, largeurTotale, hauteurTotale, null);
		}
	}
	
	/**
	 * Mise à jour de l'affichage du jeu
	 */
	public void miseAJourAffichage(){
		// Déterminer ou dessiner l'image (buffer ou sur l'écran)
		int indexBuffer = 0;
		// Drawing goes into the buffer that is not being shown, so paintComponent never copies a
		// half-drawn image. An index of -1 or 1 gives 0, and 0 gives 1.
		if(indexImageEcran == -1 || indexImageEcran == 1){
			indexBuffer = 0;
		}
		else {
			indexBuffer = 1;
		}
		Graphics graphics = imagesEcran[indexBuffer].createGraphics();
		dessineTout(graphics);
		graphics.dispose();
		// The shown index switches only once drawing is finished and the Graphics is disposed.
		indexImageEcran = indexBuffer;
		// Caps redraws at about 50 per second. The calling thread sleeps 20 ms, including when
		// this is reached from a click.
		pause(20);// On evite d'afficher plus de 50 images par seconde 
	}
	
	public void miseAJourAffichageOld(){
		repaint();
		pause(20); // On evite d'afficher plus de 50 images par seconde 
	}

	/*
	 * Rôle: gérer le fait que le joueur clique sur une zone du panneau
	 * Param: int x, y (les coordonnées où on a clique)
	 */
	private void gestionClicSouris(int x, int y) {
		// A pending attenteClic takes precedence and swallows this click entirely.
		if(attenteClic){
			attenteClic = false;
			return;
		}
		// Rotation works only while a spare piece exists (model not -1). The orientation cycles
		// from 0 to 3, so 3 becomes 0.
		if(clicRotationActif && x>= posXPieceRotation && x<posXPieceRotation + largeurPiece && y>= posYPieceRotation && y<posYPieceRotation + hauteurPiece && modelePieceRotation != -1){
			orientationPieceRotation = (orientationPieceRotation + 1)%4;
			Son.jouerSonCourt(3);
			miseAJourAffichage();
			return;
		}
		// While arrows are selectable, a click outside every arrow returns here without trying
		// piece selection, and the wait goes on.
		if(clicSelectionFlecheActif){
			for(int i=0 ; i<nbFleches ; i++){
				if(x>=posFleches[i].width && x<posFleches[i].width+dimFleches[i].width && y>=posFleches[i].height && y<posFleches[i].height+dimFleches[i].height){
					flecheSelectionnee = i;
					clicRotationActif = false;
					clicSelectionFlecheActif = false;
					attenteChoixEntree = false;
					miseAJourAffichage();
				}
			}		
			return;
		}
		if(clicSelectionPieceActif){
			int xPlateau = posXPlateauPieces, yPlateau = posYPlateauPieces;
			for(int i=0 ; i<7 ; i++){
				xPlateau = posXPlateauPieces;
				for(int j=0 ; j<7 ; j++){
					if(x>=xPlateau && x< xPlateau + largeurPiece && y>=yPlateau && y<yPlateau + hauteurPiece){
						lignePieceSelectionnee = i;
						colonnePieceSelectionnee = j;
						attenteChoixPiece = false;
						clicSelectionPieceActif = false;				
						miseAJourAffichage();
					}
					// Once a cell is chosen the flag is false, so both loops stop early.
					if(!clicSelectionPieceActif){
						break;
					}
					xPlateau += largeurPiece+1;
				}
				if(!clicSelectionPieceActif){
					break;
				}
				yPlateau += hauteurPiece+1;
			}
			return;
		}
	}
	
	/**
	 * Attente du prochain clic sur le panneau (n'importe où)
	 */
	public void attenteClic(){
		// The next click anywhere is consumed here and is not treated as a rotation, arrow or
		// piece choice.
		attenteClic = true;
		while (attenteClic){
			pause(10);
		}		
	}
	
	/**
	 * Attente d'un clic qui choisit la rotation ou l'entree du couloir
	 * @return le numéro de la flèche sélectionnée
	 */
	public int attenteChoixEntree(){
		// Enables both rotation clicks and arrow clicks, then blocks until an arrow is clicked.
		// Rotation clicks change the spare piece without ending the wait. The result is an arrow
		// index from 0 to 27. The wait is ended by the mouse handler on the Swing event thread, so
		// this must be called from another thread.
		clicRotationActif = true;
		clicSelectionFlecheActif = true;
		attenteChoixEntree = true;
		while (attenteChoixEntree){
			pause(10);
		}
		return flecheSelectionnee;
	}

	/**
	 * Attente d'un clic qui choisit une piece du plateau
	 * @return un tableau de 2 entiers, les 2 coordonnees de la piece selectionne
	 */
	public int[] attenteChoixPiece(){
		// Blocks until a click lands on a board cell and returns {line, column}, each from 0 to 6.
		// The cell stays highlighted until deselectionnerPiece. The same thread rule as
		// attenteChoixEntree applies.
		clicSelectionPieceActif = true;
		attenteChoixPiece = true;
		while(attenteChoixPiece){
			pause(10);
		}
		int[] resultat = new int[2];
		resultat[0] = lignePieceSelectionnee;
		resultat[1] = colonnePieceSelectionnee;
		return resultat;
	}

	/**
	 * Désélectionner la flèche
	 */
	public void deselectionnerFleche() {
		flecheSelectionnee = -1;
	}

	/**
	 * Selectionner une flèche
	 * @param numFleche le numéro de la flèche à sélectionner
	 */
	public void selectionnerFleche(int numFleche) {
		flecheSelectionnee = numFleche;
	}

	/**
	 * Permet de récupérer le numéro de la piece qui n'est pas encore positionner sur le plateau
	 * @return le model de la piece
	 */
	public int recupererModelePieceHorsPlateau(){
		return modelePieceRotation;
	}
	
	/**
	 * Permet de récupérer l'orientation de la piece qui n'est pas encore positionner sur le plateau
	 * @return l'orientation de la piece
	 */
	public int recupererOrientationPieceHorsPlateau(){
		return orientationPieceRotation;
	}

	
	/**
	 * Permet de changer la pièce hors du plateau
	 * @param modelePiece le nouveau modèle de la pièce
	 * @param orientationPiece la nouvelle orientation de la pièce
	 */
	public void changerPieceHorsPlateau(int modelePiece, int orientationPiece) {
		modelePieceRotation = modelePiece;
		orientationPieceRotation = orientationPiece;
	}

	/*
	 * Rôle: sert à temporiser l'affichage du jeu (ralentissement)
	 * Param: int duree
	 */
	private void pause(int duree){
		// On interruption the message is printed and the pause ends early. The thread's interrupt
		// flag is cleared.
		try {
			Thread.sleep(duree);
		} catch (InterruptedException e) {
			System.err.println("Impossible de faire une pause ...");
			e.printStackTrace();
		}
	}

	/**
	 * Obtenir le panneau : pattern Singleton
	 * @return le panneau du jeu
	 */
	public static PanneauJeu getPanneauJeu(){
		return panneauJeu;
	}

	/**
	 * Changer l'objet qui est sélectionné (pour obtenir de l'aide ...)
	 * @param numObjetSelectionne le numéro de l'objet sélectionné
	 */
	public void changerObjetSelectionne(int numObjetSelectionne) {
		this.numObjetSelectionne = numObjetSelectionne;
	}

}
