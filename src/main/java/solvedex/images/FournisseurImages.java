/*
 * Cuts one sprite-sheet image into the sub-images the game draws (board pieces, objects,
 * characters, arrows, title, marbles, message box, cup) and hands them out by index through
 * getters. The sheet is read once, and each init method slices its band at a y offset made from
 * the heights of the bands above it plus a 1-pixel gap each. So the constructor's call order
 * matters, and a reordering would read still-zero heights. A single shared instance is kept in a
 * static field, and the sheet, the cup and the object names are static too.
 */
package solvedex.images;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

public final class FournisseurImages {
	/**
	 * Shared instance returned by obtenirUnFournisseur; it stays null until the first call and is
	 * reset by obtenirUnNouveauFournisseur.
	 */
	private static FournisseurImages fournisseur = null;
	
	private BufferedImage[][] imagesPieces;
	private int largeurPiece;
	private int hauteurPiece;
	
	private BufferedImage[] imagesObjets;
	private int largeurObjet;
	private int hauteurObjet;
	private int nbObjets;
	
	private BufferedImage[] imagesPersonnages;
	private int largeurPersonnage;
	private int hauteurPersonnage;
	private int nbPersonnages;
	
	private BufferedImage[] imagesFlechesHorizontales;
	private int largeurFlecheHorizontale;
	private int hauteurFlecheHorizontale;
	private int nbFlechesHorizontales;
	
	private BufferedImage[] imagesFlechesVerticales;
	private int largeurFlecheVerticale;
	private int hauteurFlecheVerticale;
	private int nbFlechesVerticales;
	
	private BufferedImage imageNomJeu;
	private int hauteurNomJeu;
	private int largeurNomJeu;
	
	private BufferedImage[] imagesBilles;
	private int largeurBille;
	private int hauteurBille;
	private int nbBilles;
	
	private BufferedImage imageBoiteMessage;
	private int hauteurBoiteMessage;
	private int largeurBoiteMessage;
	
	/**
	 * Static, so a new provider overwrites the cup seen through every instance.
	 */
	private static BufferedImage imageCoupe;
	private int hauteurCoupe;
	private int largeurCoupe;
	
	private static BufferedImage imageSprites;
	
	/**
	 * Object names given at construction, stored statically and returned as is by getNomsObjets.
	 */
	private static String[] nomsObjets;
	
	/**
	 * Resolves the name with Class.getResource, so a name without a leading "/" is relative to
	 * this class's package. On IOException it prints the error and ends the JVM with status 1
	 * instead of returning null.
	 */
	public static BufferedImage lectureFichierImage(String nomFichier) {
		BufferedImage image=null;
		try {
			image = ImageIO.read(FournisseurImages.class.getResource(nomFichier));
		} catch (IOException e) {
			e.printStackTrace();
			System.err.println("Impossible de charger la ressource "+nomFichier+" !");
			System.exit(1);
		}
		return image;
	}
	
	/**
	 * Later init methods compute their y from heights set by earlier ones. initCoupe also needs
	 * largeurFlecheVerticale, so it must run after initFlechesVerticales.
	 */
	private FournisseurImages(BufferedImage imageSprites,String[] nomsObjets) {
		FournisseurImages.nomsObjets=nomsObjets;
		this.initPieces(imageSprites);
		this.initObjets(imageSprites);
		this.initPersonnages(imageSprites);
		this.initFlechesVerticales(imageSprites);
		this.initFlechesHorizontales(imageSprites);
		this.initNomJeu(imageSprites);
		this.initBilles(imageSprites);
		this.initBoiteMessage(imageSprites);
		this.initCoupe(imageSprites);
		FournisseurImages.imageSprites=imageSprites;
	}
	
	/**
	 * Reads the sheet and builds the instance only on the first call. Later calls ignore both
	 * arguments and return the existing instance.
	 */
	public static final FournisseurImages obtenirUnFournisseur(String nomFichierSprites, String[] nomsObjets) {
		if(fournisseur==null) {
			BufferedImage imageSprites= lectureFichierImage(nomFichierSprites);
			fournisseur=new FournisseurImages(imageSprites,nomsObjets);
		}
		return fournisseur;
	}
	
	/**
	 * Clearing the instance first forces a fresh read of the given sheet, which also replaces the
	 * static sheet, cup and names.
	 */
	public static final FournisseurImages obtenirUnNouveauFournisseur(String nomFichierSprites, String[] nomsObjets) {
		fournisseur=null;
		return obtenirUnFournisseur(nomFichierSprites, nomsObjets);
	}
	
	/**
	 * A 3×4 grid of 96-pixel squares with 1-pixel gaps. Models are rows at y 0, 97 and 194, and
	 * orientations are columns at x 0, 97, 194 and 291.
	 */
	private void initPieces(BufferedImage imageSprites) {
		this.imagesPieces= new BufferedImage[3][4];
		this.hauteurPiece=96;
		this.largeurPiece=96;
		int x=0, y=0;
		for(int modele=0;modele<3;modele++) {
			x=0;
			for(int orientation=0;orientation<4;orientation++) {
				this.imagesPieces[modele][orientation]=imageSprites.getSubimage(x, y, largeurPiece, hauteurPiece);
				x+=largeurPiece+1;
			}
			y+=hauteurPiece+1;
		}
	}
	
	public BufferedImage getImagePiece(int modele,int orientation) {
		return this.imagesPieces[modele][orientation];
	}
	
	private void initObjets(BufferedImage imageSprites) {
		this.nbObjets=18;
		this.imagesObjets= new BufferedImage[nbObjets];
		this.hauteurObjet=24;
		this.largeurObjet=24;
        // Below the three piece rows: (96+1)*3 = 291. The 18 objects step 25 pixels, so the last
        // starts at x 425.
        int x=0, y=(hauteurPiece+1)*3;
        for(int objet=0;objet<nbObjets;objet++) {
			this.imagesObjets[objet]=imageSprites.getSubimage(x, y, largeurObjet, hauteurObjet);
			x+=largeurObjet+1;
		}
	}
	
	public BufferedImage getImageObjet(int numObjet) {
		return this.imagesObjets[numObjet];
	}
	
	private void initPersonnages(BufferedImage imageSprites) {
		this.nbPersonnages=14;
		this.imagesPersonnages= new BufferedImage[nbPersonnages];
		this.hauteurPersonnage=31;
		this.largeurPersonnage=27;
        // 291 + 24 + 1 = 316; the 14 characters step 28 pixels.
        int x=0, y=(hauteurPiece+1)*3+hauteurObjet+1;
        for(int personnage=0;personnage<nbPersonnages;personnage++) {
			this.imagesPersonnages[personnage]=imageSprites.getSubimage(x, y, largeurPersonnage, hauteurPersonnage);
			x+=largeurPersonnage+1;
		}
	}
	
	public BufferedImage getImagePersonnage(int numPersonnage) {
		return this.imagesPersonnages[numPersonnage];
	}
	
	private void initFlechesVerticales(BufferedImage imageSprites) {
		this.nbFlechesVerticales=2;
		this.imagesFlechesVerticales= new BufferedImage[nbFlechesVerticales];
		this.hauteurFlecheVerticale=72;
		this.largeurFlecheVerticale=75;
        // 316 + 31 + 1 = 348; the two arrows sit at x 0 and 76.
        int x=0, y=(hauteurPiece+1)*3+(hauteurObjet+1)+(hauteurPersonnage+1);
        for(int fleche=0;fleche<nbFlechesVerticales;fleche++) {
			this.imagesFlechesVerticales[fleche]=imageSprites.getSubimage(x, y, largeurFlecheVerticale, hauteurFlecheVerticale);
			x+=largeurFlecheVerticale+1;
		}
	}
	
	private void initCoupe(BufferedImage imageSprites) {
		this.hauteurCoupe=125;
		this.largeurCoupe=120;
		// Same row as the vertical arrows, just right of them: 75*2 + 2 = 152.
		int x=largeurFlecheVerticale*2+2, y=(hauteurPiece+1)*3+(hauteurObjet+1)+(hauteurPersonnage+1);
		imageCoupe=imageSprites.getSubimage(x, y, largeurCoupe, hauteurCoupe);
	}
	
	public BufferedImage getImageCoupe() {
		return imageCoupe;
	}

	public BufferedImage getImageFlecheVerticale(int numFlecheVerticale) {
		return this.imagesFlechesVerticales[numFlecheVerticale];
	}
	
	private void initFlechesHorizontales(BufferedImage imageSprites) {
		this.nbFlechesHorizontales=2;
		this.imagesFlechesHorizontales= new BufferedImage[nbFlechesHorizontales];
		this.hauteurFlecheHorizontale=58;
		this.largeurFlecheHorizontale=75;
        // 348 + 72 + 1 = 421, below the vertical arrows; the two sit at x 0 and 76.
        int x=0, y=(hauteurPiece+1)*3+(hauteurObjet+1)+(hauteurPersonnage+1)+(hauteurFlecheVerticale+1);
        for(int fleche=0;fleche<nbFlechesHorizontales;fleche++) {
			this.imagesFlechesHorizontales[fleche]=imageSprites.getSubimage(x, y, largeurFlecheHorizontale, hauteurFlecheHorizontale);
			x+=largeurFlecheHorizontale+1;
		}
	}
	
	public BufferedImage getImageFlecheHorizontale(int numFlecheHorizontale) {
		return this.imagesFlechesHorizontales[numFlecheHorizontale];
	}
	
	private void initNomJeu(BufferedImage imageSprites) {
		this.hauteurNomJeu=93;
		this.largeurNomJeu=227;
        // 421 + 58 + 1 = 480, starting one pixel in at x 1.
        int x=1, y=(hauteurPiece+1)*3+(hauteurObjet+1)+(hauteurPersonnage+1)+(hauteurFlecheVerticale+1)+(hauteurFlecheHorizontale+1);
		this.imageNomJeu=imageSprites.getSubimage(x, y, largeurNomJeu, hauteurNomJeu);
	}
	
	public BufferedImage getImageNomJeu() {
		return this.imageNomJeu;
	}
	
	private void initBilles(BufferedImage imageSprites) {
		this.nbBilles=4;
		this.imagesBilles= new BufferedImage[nbBilles];
		this.hauteurBille=32;
		this.largeurBille=32;
        // 480 + 93 + 1 = 574; the four marbles sit at x 0, 33, 66 and 99.
        int x=0, y=(hauteurPiece+1)*3+(hauteurObjet+1)+(hauteurPersonnage+1)+(hauteurFlecheVerticale+1)+(hauteurFlecheHorizontale+1)+(hauteurNomJeu+1);
        for(int bille=0;bille<nbBilles;bille++) {
			this.imagesBilles[bille]=imageSprites.getSubimage(x, y, largeurBille, hauteurBille);
			x+=largeurBille+1;
		}
	}
	
	public BufferedImage getImageBille(int numBille) {
		return this.imagesBilles[numBille];
	}
	
	private void initBoiteMessage(BufferedImage imageSprites) {
		this.hauteurBoiteMessage=141;
		this.largeurBoiteMessage=332;
		// 574 + 32 + 1 = 607, the lowest band read from the sheet.
		int x=0, y=(hauteurPiece+1)*3+(hauteurObjet+1)+(hauteurPersonnage+1)+(hauteurFlecheVerticale+1)+(hauteurFlecheHorizontale+1)+(hauteurNomJeu+1)+(hauteurBille+1);
		this.imageBoiteMessage=imageSprites.getSubimage(x, y, largeurBoiteMessage, hauteurBoiteMessage);
	}
	
	public BufferedImage getImageBoiteMessage() {
		return this.imageBoiteMessage;
	}
	
	public String[] getNomsObjets() {
		return FournisseurImages.nomsObjets;
	}

	public BufferedImage lesSprites() {
		return imageSprites;
	}
	
	public static FournisseurImages getFournisseurImage() {
		return FournisseurImages.fournisseur;
	}
}
