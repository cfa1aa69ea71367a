package solvedex.exemple;

import solvedex.interfaceGraphique.IG;

/**
 * Exemple d'utilisation de la bibliotheque IG : un seul tour de jeu, sans regle du jeu (aucun
 * couloir ne glisse et aucun deplacement n'est verifie).
 */
public class ExempleIG {

	public static void main(String[] args) {
		// Parametrage de la partie puis des joueurs : nombre de joueurs, puis nom, type et image de chaque joueur
		Object[] parametres=IG.saisirParametres();
		int nbJoueurs=(Integer)parametres[0];

		// Creation de la fenetre et des joueurs ; les 18 objets sont partages entre les joueurs
		IG.creerFenetreJeu("Exemple",nbJoueurs);
		int nbObjetsParJoueur=18/nbJoueurs;
		for(int i=0; i<nbJoueurs; i++) {
			IG.changerNomJoueur(i, (String)parametres[1+i*3]);
			IG.changerImageJoueur(i, (Integer)parametres[3+i*3]);
			for(int j=0; j<nbObjetsParJoueur; j++) {
				IG.changerObjetJoueur(i, i*nbObjetsParJoueur+j, j);
			}
		}

		// Quelques pieces du plateau (modeles 0 a 2, plusieurs orientations) et une case laissee vide
		for(int ligne=0; ligne<7; ligne++) {
			for(int colonne=0; colonne<7; colonne++) {
				IG.changerPiecePlateau(ligne, colonne, (ligne+colonne)%3, ligne%4);
			}
		}
		IG.changerPiecePlateau(3, 3, -1, 0);

		// Les objets 0 a 4 du joueur 0 sont poses sur le plateau
		int[][] positionsObjets= {{1,1},{1,5},{5,1},{5,5},{2,3}};
		for(int numObjet=0; numObjet<positionsObjets.length; numObjet++) {
			IG.placerObjetPlateau(numObjet, positionsObjets[numObjet][0], positionsObjets[numObjet][1]);
		}

		// Chaque joueur sur un coin du plateau, une bille, la piece hors plateau
		int[][] coins= {{0,0},{0,6},{6,6}};
		for(int i=0; i<nbJoueurs; i++) {
			IG.placerJoueurSurPlateau(i, coins[i][0], coins[i][1]);
		}
		IG.placerBilleSurPlateau(0, 0, 1, 1, 0);
		IG.changerPieceHorsPlateau(1, 0);
		IG.changerJoueurSelectionne(0);
		IG.rendreVisibleFenetreJeu();

		// Choix de l'entree du couloir, apres avoir tourne la piece hors plateau
		IG.afficherMessage(new String[] {"Cliquez sur la pièce hors", "plateau pour la tourner,", "puis sur une flèche d'entrée."});
		IG.miseAJourAffichage();
		int numFleche=IG.attendreChoixEntree();
		IG.selectionnerFleche(numFleche);
		IG.afficherMessage(new String[] {"Flèche choisie : "+numFleche, "Modèle de la pièce : "+IG.recupererModelePieceHorsPlateau(),
				"Orientation de la pièce : "+IG.recupererOrientationPieceHorsPlateau(), "Cliquez sur une case."});
		IG.miseAJourAffichage();

		// Le joueur 0 va sur la case choisie, y laisse une bille et y prend l'objet qui s'y trouve
		int[] casePlateau=IG.attendreChoixPiece();
		int ligne=casePlateau[0], colonne=casePlateau[1];
		IG.placerJoueurPrecis(0, ligne, colonne, 1, 1);
		IG.placerBilleSurPlateau(ligne, colonne, 2, 2, 0);
		for(int numObjet=0; numObjet<positionsObjets.length; numObjet++) {
			if(positionsObjets[numObjet][0]==ligne && positionsObjets[numObjet][1]==colonne) {
				IG.enleverObjetPlateau(ligne, colonne);
				// Le joueur 0 tient l'objet numObjet a la position numObjet
				IG.changerObjetJoueurAvecTransparence(0, numObjet, numObjet);
				IG.changerObjetSelectionne(numObjet);
			}
		}
		IG.jouerUnSon(2);
		IG.miseAJourAffichage();
		IG.pause(2000);
		IG.deselectionnerPiecePlateau();
		IG.deselectionnerFleche();
		IG.supprimerBilleSurPlateau(ligne, colonne, 2, 2);
		IG.enleverObjetSelectionne();

		// Fin de la partie : le joueur 0 gagne
		IG.afficherGagnant(0);
		IG.afficherMessage(new String[] {"Cliquez pour terminer."});
		IG.miseAJourAffichage();
		IG.attendreClic();
		IG.enleverGagnant();
		IG.supprimerMessage();
		IG.fermerFenetreJeu();
		// Le timer d'animation de la fenetre de jeu tourne encore : le programme se termine ici
		System.exit(0);
	}

}
