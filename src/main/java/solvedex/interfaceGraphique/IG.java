/*
 * Static facade for the game logic. It gathers the settings, creates and shows the single window,
 * and forwards each display or input call to the current PanneauJeu. The calls expect
 * creerFenetreJeu to have run first, because the panel and window are fetched from static
 * accessors on each call.
 */
package solvedex.interfaceGraphique;

import solvedex.parametrages.FenetreParametrageJoueurs;
import solvedex.parametrages.FenetreParametragePartie;

import son.Son;

public class IG {	
	private static String version="2.0";
	
	private IG() {
		
	}
	
	/**
	 * The two settings windows fill a 10-slot array. Slot 0 holds the player count, followed by
	 * three slots per player.
	 */
	public static Object[] saisirParametres() {
		Object[] parametres= new Object[10];
		new FenetreParametragePartie(parametres);
		new FenetreParametrageJoueurs(parametres);
		// Keeps only the used slots. For example, 2 players gives a length of 1 + 2*3 = 7, copying
		// indices 1 to 6; 3 players uses all 10.
		Object[] resultat=new Object[1+(Integer)parametres[0]*3];
		resultat[0]=parametres[0];
		for(int i=1;i<=(Integer)parametres[0]*3;i++) {
			resultat[i]=parametres[i];
		}
		return resultat;
	}
	
	/**
	 * Same as saisirParametres() but passes the theme number to the game settings window.
	 */
	public static Object[] saisirParametres(int numTheme) {
		Object[] parametres= new Object[10];
		new FenetreParametragePartie(parametres,numTheme);
		new FenetreParametrageJoueurs(parametres);
		Object[] resultat=new Object[1+(Integer)parametres[0]*3];
		resultat[0]=parametres[0];
		for(int i=1;i<=(Integer)parametres[0]*3;i++) {
			resultat[i]=parametres[i];
		}
		return resultat;
	}
	
	/**
	 * Puts the IG version before the title. Because the window is a singleton, a second call
	 * before fermerFenetreJeu changes nothing.
	 */
	public static void creerFenetreJeu(String titre,int nbJoueurs) {
		FenetreJeu.obtenirUneFenetreJeu(" (IG v"+version+") "+titre,nbJoueurs);
	}
	
	/**
	 * Requires creerFenetreJeu first, since getFenetreJeu is dereferenced; the window is then
	 * redrawn once.
	 */
	public static void rendreVisibleFenetreJeu() {
		FenetreJeu.getFenetreJeu().setVisible(true);
		miseAJourAffichage();
	}
	
	public static void changerPiecePlateau(int ligne,int colonne,int modelePiece,int orientationPiece) {
		PanneauJeu.getPanneauJeu().changePiece(ligne, colonne, modelePiece, orientationPiece);
	}
	
	public static void changerImageJoueur(int numJoueur, int numImagePersonnage) {
		PanneauJeu.getPanneauJeu().changeImageJoueur(numJoueur, numImagePersonnage);
	}
	
	public static void changerNomJoueur(int numJoueur, String nomJoueur) {
		PanneauJeu.getPanneauJeu().changeNomJoueur(numJoueur, nomJoueur);
	}
	
	public static void changerObjetJoueur(int numJoueur, int numObjet,int position) {
		PanneauJeu.getPanneauJeu().changeObjetJoueur(numJoueur, numObjet, position);
	}
	
	public static void changerObjetJoueurAvecTransparence(int numJoueur, int numObjet,int position) {
		PanneauJeu.getPanneauJeu().changeObjetJoueurAvecTransparence(numJoueur, numObjet, position);
	}
	
	public static void placerObjetPlateau(int numObjet,int ligne,int colonne) {
		PanneauJeu.getPanneauJeu().placeObjetPlateau(numObjet, ligne, colonne);
	}
	
	public static void enleverObjetPlateau(int ligne,int colonne) {
		PanneauJeu.getPanneauJeu().enleveObjetPlateau(ligne, colonne);
	}
	
	/**
	 * Each player gets its own sub-cell inside the board cell: player 0 at (0,2), player 1 at
	 * (2,2) and player 2 at (2,0). Any other number places nothing.
	 */
	public static void placerJoueurSurPlateau(int numJoueur,int ligne,int colonne) {
		if(numJoueur==0) {
			placerJoueurPrecis(numJoueur, ligne, colonne, 0, 2);
		}else if(numJoueur==1) {
			placerJoueurPrecis(numJoueur, ligne, colonne, 2, 2);
		}else if(numJoueur==2) {
			placerJoueurPrecis(numJoueur, ligne, colonne, 2, 0);
		}
	}
	
	public static void placerBilleSurPlateau(int lignePlateau,int colonnePlateau,int sousLigne,int sousColonne,int type) {
		PanneauJeu.getPanneauJeu().placerBilleSurPlateau(lignePlateau, colonnePlateau, sousLigne, sousColonne, type);
	}
	
	public static void supprimerBilleSurPlateau(int lignePlateau,int colonnePlateau,int sousLigne,int sousColonne) {
		PanneauJeu.getPanneauJeu().supprimerBilleSurPlateau(lignePlateau, colonnePlateau, sousLigne, sousColonne);
	}
	
	public static void changerJoueurSelectionne(int numJoueur) {
		PanneauJeu.getPanneauJeu().changeJoueurSelectionne(numJoueur);
	}
	
	/**
	 * pause(0) is Thread.sleep(0), so it does not wait any set time.
	 */
	public static void miseAJourAffichage() {
		PanneauJeu.getPanneauJeu().miseAJourAffichage();
		pause(0);
	}
	
	public static int attendreChoixEntree() {
		return PanneauJeu.getPanneauJeu().attenteChoixEntree();
	}
	
	public static int[] attendreChoixPiece() {
		return PanneauJeu.getPanneauJeu().attenteChoixPiece();
	}
	
	public static void deselectionnerFleche() {
		PanneauJeu.getPanneauJeu().deselectionnerFleche();
	}
	
	public static void selectionnerFleche(int numFleche) {
		PanneauJeu.getPanneauJeu().selectionnerFleche(numFleche);
	}
	
	public static int recupererModelePieceHorsPlateau() {
		return PanneauJeu.getPanneauJeu().recupererModelePieceHorsPlateau();
	}
	
	public static int recupererOrientationPieceHorsPlateau() {
		return PanneauJeu.getPanneauJeu().recupererOrientationPieceHorsPlateau();
	}
	
	public static void changerPieceHorsPlateau(int modelePiece,	int orientationPiece) {
		PanneauJeu.getPanneauJeu().changerPieceHorsPlateau(modelePiece, orientationPiece);
	}

	public static void afficherMessage(String[] message) {
		PanneauJeu.getPanneauJeu().afficherMessage(message);
	}

	public static void supprimerMessage() {
		PanneauJeu.getPanneauJeu().supprimerMessage();
	}
	
	public static void selectionnerPiecePlateau(int lignePiece,int colonnePiece) {
		PanneauJeu.getPanneauJeu().selectionnerPiece(lignePiece,colonnePiece);
	}
	
	public static void deselectionnerPiecePlateau() {
		PanneauJeu.getPanneauJeu().deselectionnerPiece();
	}
	
	public static void attendreClic() {
		 PanneauJeu.getPanneauJeu().attenteClic();
	}
	
	public static void jouerUnSon(int numSon) {
		Son.jouerSonCourt(numSon);
	}
	
	/**
	 * Duration is in milliseconds. On interruption it only prints the error and returns early.
	 */
	public static void pause(int duree) {
		try {
			Thread.sleep(duree);
		} catch (InterruptedException e) {
			System.err.println("Impossible de faire une pause ...");
			e.printStackTrace();
		}
	}
	
	public static void placerJoueurPrecis(int numJoueur,int lignePlateau,int colonnePlateau,int sousLigne,int sousColonne) {
		PanneauJeu.getPanneauJeu().placerJoueurSurPlateau(numJoueur, lignePlateau, colonnePlateau, sousLigne, sousColonne);
	}
	
	public static void afficherGagnant(int numJoueur) {
		PanneauJeu.getPanneauJeu().afficheGagnant(numJoueur);
	}
	
	public static void enleverGagnant() {
		PanneauJeu.getPanneauJeu().enleveGagnant();
	}
	
	public static void fermerFenetreJeu() {
		FenetreJeu.getFenetreJeu().fermer();
	}

	public static void changerObjetSelectionne(int numObjetSelectionne) {
		PanneauJeu.getPanneauJeu().changerObjetSelectionne(numObjetSelectionne);
	}

	/**
	 * -1 is the value passed to mean that no object is selected.
	 */
	public static void enleverObjetSelectionne() {
		PanneauJeu.getPanneauJeu().changerObjetSelectionne(-1);
	}

}
