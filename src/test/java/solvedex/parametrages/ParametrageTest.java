/*
 * Drives the two settings dialogs from a second thread with Pilote while the test thread is
 * blocked in the modal dialog. One test runs the whole entry through IG.saisirParametres and
 * checks the returned array and the theme applied to the images and the game panel. Another enters
 * wrong player data case by case and checks each error message, that the dialog stays open and
 * that nothing is written. The last selects every theme and checks the sizes of the sprites cut
 * from its sheet.
 */
package solvedex.parametrages;

import static org.junit.jupiter.api.Assertions.*;
import static solvedex.Pilote.*;

import java.awt.Dialog;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import solvedex.images.FournisseurImages;
import solvedex.interfaceGraphique.IG;
import solvedex.interfaceGraphique.PanneauJeu;

class ParametrageTest {
	/**
	 * Dialogs are found by these exact titles.
	 */
	static final String PARTIE = "Paramétrage de la partie ...", JOUEURS = "Paramétrage Joueurs ...";

	@Test
	void saisirParametresRendLesJoueursEtAppliqueLeTheme() throws Throwable {
		Object[][] resultat = new Object[1][];
		// A one-cell array holds the result, since the lambda cannot assign a local variable.
		piloter(() -> resultat[0] = IG.saisirParametres(3), () -> {
			Dialog partie = dialogue(PARTIE);
			// The first combo box holds the player count as Integer values.
			surEDT(() -> composants(partie, JComboBox.class).get(0).setSelectedItem(2));
			valider(partie);
			Dialog joueurs = dialogue(JOUEURS);
			surEDT(() -> {
				List<JTextField> noms = composants(joueurs, JTextField.class);
				List<JComboBox> listes = composants(joueurs, JComboBox.class);
				noms.get(0).setText("Anne");
				noms.get(1).setText("Bruno");
				// Each player has a type list then a portrait list, so index 1 is player 0's
				// portrait (5) and index 3 is player 1's (7).
				listes.get(1).setSelectedIndex(5);
				listes.get(3).setSelectedIndex(7);
			});
			valider(joueurs);
		});
		// Count first, then name, type and portrait for each player: 1+3*2=7 entries.
		assertArrayEquals(new Object[] {2, "Anne", "Humain", 5, "Bruno", "Humain", 7}, resultat[0]);
		// With the argument 3, the theme applied is the fourth one in getNomThemes.
		Theme theme = Theme.getTheme(Theme.getNomThemes().get(3));
		assertSame(theme.getNomsObjets(), FournisseurImages.getFournisseurImage().getNomsObjets());
		assertEquals(theme.getFondCouleurObjet(), PanneauJeu.fondCouleurObjet);
	}

	@Test
	void uneSaisieFausseLaisseLaFenetreOuverteSansRienEcrire() throws Throwable {
		// The players dialog is opened on its own, so the image provider is set to the first theme
		// beforehand.
		Theme premier = Theme.getTheme(Theme.getNomThemes().get(0));
		FournisseurImages.obtenirUnFournisseur(premier.getNomFichierTheme(), premier.getNomsObjets());
		// Three players need 1+3*3=10 slots.
		Object[] parametres = new Object[10];
		parametres[0] = 3;
		// nom du joueur 0, nom du joueur 1, portrait du joueur 2, message attendu
		String[][] cas = {
				{" \t", "B", "2", "Le nom du joueur 0 doit être renseigné !"},
				{"Seize caractères", "B", "2", "Le nom du joueur 0 ne doit pas excéder 15 caractères !"},
				{"A", "B", "0", "Les images représentant les joueurs 0 et 2 doivent être différentes !"},
				{"A", "A", "2", "Les noms des joueurs 0 et 1 doivent être différents !"},
				{"A", "A", "0", "Les noms des joueurs 0 et 1 doivent être différents !"}};
		piloter(() -> new FenetreParametrageJoueurs(parametres), () -> {
			Dialog joueurs = dialogue(JOUEURS);
			List<JTextField> noms = composants(joueurs, JTextField.class);
			List<JComboBox> listes = composants(joueurs, JComboBox.class);
			for (String[] c : cas) {
				surEDT(() -> {
					noms.get(0).setText(c[0]);
					noms.get(1).setText(c[1]);
					// Index 5 is player 2's portrait list; choosing 0 repeats player 0's portrait.
					listes.get(5).setSelectedIndex(Integer.parseInt(c[2]));
				});
				valider(joueurs);
				// In the last case both names and portraits clash, and the names message is the
				// one shown.
				assertEquals(c[3], messageErreur());
				surEDT(() -> assertTrue(joueurs.isShowing()));
				// A refused entry writes nothing after the player count.
				assertTrue(Arrays.stream(parametres, 1, 10).allMatch(Objects::isNull));
			}
			// Player 0's name stays "A" from the last case.
			surEDT(() -> {
				noms.get(1).setText("B");
				listes.get(5).setSelectedIndex(2);
			});
			valider(joueurs);
		});
		assertArrayEquals(new Object[] {3, "A", "Humain", 0, "B", "Humain", 1, "HectorCure2", "Humain", 2}, parametres);
	}

	@Test
	void chaqueThemeChargeEtDecoupeSaPlanche() throws Throwable {
		piloter(() -> new FenetreParametragePartie(new Object[10]), () -> {
			Dialog partie = dialogue(PARTIE);
			JComboBox<?> themes = composants(partie, JComboBox.class).get(1);
			for (String nom : Theme.getNomThemes()) {
				// Selecting a theme loads its provider at once, before validation.
				surEDT(() -> themes.setSelectedItem(nom));
				FournisseurImages f = FournisseurImages.getFournisseurImage();
				assertSame(Theme.getTheme(nom).getNomsObjets(), f.getNomsObjets(), nom);
				taille(96, 96, f.getImagePiece(2, 3));
				taille(24, 24, f.getImageObjet(17));
				taille(27, 31, f.getImagePersonnage(13));
				taille(75, 72, f.getImageFlecheVerticale(1));
				taille(75, 58, f.getImageFlecheHorizontale(1));
				taille(227, 93, f.getImageNomJeu());
				taille(32, 32, f.getImageBille(3));
				taille(332, 141, f.getImageBoiteMessage());
				taille(120, 125, f.getImageCoupe());
			}
			valider(partie);
		});
	}

	private static void taille(int largeur, int hauteur, BufferedImage image) {
		// Comparing "WxH" strings shows both dimensions when the check fails.
		assertEquals(largeur + "x" + hauteur, image.getWidth() + "x" + image.getHeight());
	}
}
