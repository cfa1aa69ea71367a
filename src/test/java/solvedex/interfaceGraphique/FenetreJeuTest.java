/*
 * Checks that the game window paints what the IG calls place and that the IG waits return what the
 * mouse picks. The sprite sizes L and H, read once from a sprite sheet, feed xCase and yCase,
 * which give the top-left pixel of a board cell. ecran paints the game panel into an offscreen
 * image on the Swing thread, and a drawing counts as present when a pixel equals the centre pixel
 * of the expected sprite. clic posts a mouse click on the panel and waits until it has been
 * handled. After each test, any game window still open is closed, so every test starts without
 * one.
 */
package solvedex.interfaceGraphique;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.*;
import static solvedex.Pilote.surEDT;

import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import solvedex.images.FournisseurImages;

/**
 * Positions are worked out from the sprite sizes, as PanneauJeu lays them out.
 */
class FenetreJeuTest {
	/**
	 * Shared by every position helper; L and H must be set by fournisseur before any of them is
	 * used.
	 */
	static FournisseurImages f;
	static int L, H;

	@BeforeAll
	static void fournisseur() {
		String[] noms = new String[18];
		java.util.Arrays.fill(noms, "Objet");
		// The 18 identical names only fill the object slots the provider expects.
		f = FournisseurImages.obtenirUnFournisseur("spritesHectorCure1.png", noms);
		// Every cell is laid out with the size of piece model 0 in orientation 0.
		L = f.getImagePiece(0, 0).getWidth();
		H = f.getImagePiece(0, 0).getHeight();
	}

	@AfterEach
	void fermer() {
		// The window is closed only if one exists, so a test that failed before creating it still
		// ends cleanly.
		if (FenetreJeu.getFenetreJeu() != null) IG.fermerFenetreJeu();
	}

	static int xCase(int colonne) {
		// Cells are one pixel apart; if L is 96, column 2 starts at 48+10+2*97=252.
		return L / 2 + 10 + colonne * (L + 1);
	}

	static int yCase(int ligne) {
		// Rows start a third of a piece below the top; if H is 96, row 4 starts at 32+10+4*97=430.
		return H / 3 + 10 + ligne * (H + 1);
	}

	static int centre(BufferedImage sprite) {
		// The centre pixel identifies the sprite, so it can be matched on screen without comparing
		// whole images.
		return sprite.getRGB(sprite.getWidth() / 2, sprite.getHeight() / 2);
	}

	static BufferedImage ecran() {
		// The display is updated first, so the painted panel shows the changes made since the last
		// update.
		IG.miseAJourAffichage();
		BufferedImage image = new BufferedImage(1200, 800, BufferedImage.TYPE_INT_ARGB);
		// invokeAndWait returns only once painting is done, so the image is complete when it is
		// returned.
		surEDT(() -> {
			Graphics g = image.createGraphics();
			PanneauJeu.getPanneauJeu().paint(g);
			g.dispose();
		});
		return image;
	}

	@Test
	void laFenetreDessineCeQueIGPlace() {
		IG.creerFenetreJeu("Essai", 3);
		IG.rendreVisibleFenetreJeu();
		FenetreJeu fenetre = FenetreJeu.getFenetreJeu();
		assertTrue(fenetre.isShowing());
		assertTrue(fenetre.getTitle().endsWith(" (IG v2.0) Essai"), fenetre.getTitle());

		IG.changerPiecePlateau(2, 4, 2, 1);
		IG.changerPiecePlateau(3, 3, -1, 0);
		IG.changerPiecePlateau(4, 2, 1, 3);
		IG.selectionnerPiecePlateau(4, 2);
		IG.placerObjetPlateau(7, 1, 2);
		IG.changerImageJoueur(1, 9);
		IG.placerJoueurSurPlateau(1, 4, 4);
		IG.placerBilleSurPlateau(5, 1, 0, 1, 2);
		IG.selectionnerFleche(0);
		BufferedImage e = ecran();
		assertEquals(centre(f.getImagePiece(2, 1)), e.getRGB(xCase(4) + L / 2, yCase(2) + H / 2));
		// The cell set to model -1 is painted opaque black at its centre.
		assertEquals(0xFF000000, e.getRGB(xCase(3) + L / 2, yCase(3) + H / 2));
		int selectionnee = e.getRGB(xCase(2) + L / 2, yCase(4) + H / 2);
		// The selected piece no longer shows its plain sprite; once it is deselected below, it
		// must show it again.
		assertNotEquals(centre(f.getImagePiece(1, 3)), selectionnee);
		BufferedImage objet = f.getImageObjet(7), perso = f.getImagePersonnage(9), bille = f.getImageBille(2);
		// Object 7 is drawn 2 pixels in from the top-left corner of cell (1,2).
		assertEquals(centre(objet), e.getRGB(xCase(2) + 2 + objet.getWidth() / 2, yCase(1) + 2 + objet.getHeight() / 2));
		// Player 1 stands in sub-cell (2,2), centred in it; its portrait also heads the second row of the list.
		assertEquals(centre(perso), e.getRGB(xCase(4) + L / 3 * 2 + (L / 3 - perso.getWidth()) / 2 + perso.getWidth() / 2,
				yCase(4) + H / 3 * 2 + (H / 3 - perso.getHeight()) / 2 + perso.getHeight() / 2));
		int hauteurJoueur = objet.getHeight() + 3 * perso.getHeight() - 30;
		assertEquals(centre(perso), e.getRGB(L * 9 + 20 + perso.getWidth() / 2, yCase(0) + 3 * H - H / 2 + hauteurJoueur + perso.getHeight() / 2));
		// Marble colour 2 in sub-cell row 0, column 1 of cell (5,1): x moves by a third of a cell
		// and y stays at the top.
		assertEquals(centre(bille), e.getRGB(xCase(1) + L / 3 + bille.getWidth() / 2, yCase(5) + bille.getHeight() / 2));
		// The selected arrow 0 is drawn 20 pixels lower, over the piece below its usual place.
		BufferedImage fleche = f.getImageFlecheVerticale(1);
		// After deselection this same point must show piece model 0 in orientation 0, since it
		// lies over cell (0,0).
		int xFleche = xCase(0) + (L - fleche.getWidth()) / 2 + fleche.getWidth() / 2, yFleche = yCase(0) - fleche.getHeight() / 2 - 10 + fleche.getHeight() + 10;
		assertEquals(centre(fleche), e.getRGB(xFleche, yFleche));

		int xMessage = L * 9 - (f.getImageBoiteMessage().getWidth() - f.getImageNomJeu().getWidth()) / 2 + 5, yMessage = yCase(0) + 6 * H - 20 + 5;
		int xGagnant = xCase(0) + 2 * L - 20 + 5, yGagnant = yCase(0) + 2 * H + 5;
		int boite = centre(f.getImageBoiteMessage());
		// Neither the message nor the winner box is shown yet; after afficherMessage and
		// afficherGagnant both pixels must match the box sprite.
		assertNotEquals(boite, e.getRGB(xMessage, yMessage));
		assertNotEquals(boite, e.getRGB(xGagnant, yGagnant));
		IG.deselectionnerPiecePlateau();
		IG.deselectionnerFleche();
		IG.afficherMessage(new String[] {"Message"});
		IG.afficherGagnant(1);
		e = ecran();
		assertEquals(centre(f.getImagePiece(1, 3)), e.getRGB(xCase(2) + L / 2, yCase(4) + H / 2));
		assertEquals(centre(f.getImagePiece(0, 0)), e.getRGB(xFleche, yFleche));
		assertEquals(boite, e.getRGB(xMessage, yMessage));
		assertEquals(boite, e.getRGB(xGagnant, yGagnant));

		IG.fermerFenetreJeu();
		// Closing disposes the window, and the next creerFenetreJeu builds a new one rather than
		// reusing it.
		assertFalse(fenetre.isDisplayable());
		IG.creerFenetreJeu("Encore", 2);
		assertNotSame(fenetre, FenetreJeu.getFenetreJeu());
		assertTrue(FenetreJeu.getFenetreJeu().getTitle().endsWith("Encore"));
	}

	static void clic(int x, int y) {
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
				new MouseEvent(PanneauJeu.getPanneauJeu(), MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, x, y, 1, false));
		// invokeAndWait runs after the posted click, so the click has been handled when clic
		// returns.
		surEDT(() -> {});
	}

	@Test
	void lesAttentesRendentLeChoixDeLaSouris() throws Exception {
		IG.creerFenetreJeu("Souris", 2);
		IG.rendreVisibleFenetreJeu();
		IG.changerPieceHorsPlateau(1, 3);
		// Each wait blocks, so it runs on the pool while this thread clicks; two threads are
		// needed because attendreClic runs while attendreChoixEntree is still waiting.
		ExecutorService fils = Executors.newFixedThreadPool(2);
		// Point inside the off-board piece, whose clicks turn it.
		int xRotation = L * 9 + 20 + L / 2 + L / 2, yRotation = yCase(0) + 3 * H - H / 2 - 3 * (H / 2) + H / 2;
		BufferedImage fleche = f.getImageFlecheHorizontale(0);
		// Arrow 9 points left, beside row 2.
		int xFleche = xCase(0) + 7 * L + 6 - fleche.getWidth() / 2 + 20 + fleche.getWidth() / 2, yFleche = yCase(2) + H / 2;

		Future<Integer> entree = fils.submit(IG::attendreChoixEntree);
		// Gives the wait time to start before the first click is posted.
		Thread.sleep(200);
		clic(xRotation, yRotation);
		// One click turns the piece from orientation 3 to 0.
		assertEquals(0, IG.recupererOrientationPieceHorsPlateau());
		// A click on a cell and a click just below the arrow must both leave the entry wait
		// running.
		clic(xCase(3) + L / 2, yCase(3) + H / 2);
		clic(xFleche, yFleche + fleche.getHeight() / 2 + 10);
		Thread.sleep(100);
		assertFalse(entree.isDone());
		clic(xFleche, yFleche);
		assertEquals(9, entree.get(5, SECONDS));

		Future<int[]> piece = fils.submit(IG::attendreChoixPiece);
		Thread.sleep(200);
		// A click 5 pixels inside cell (5,2) gives {row, column}.
		clic(xCase(2) + 5, yCase(5) + 5);
		assertArrayEquals(new int[] {5, 2}, piece.get(5, SECONDS));

		// While an entry is awaited, attendreClic takes the next click for itself.
		entree = fils.submit(IG::attendreChoixEntree);
		Thread.sleep(200);
		Future<?> clic = fils.submit(IG::attendreClic);
		Thread.sleep(200);
		clic(xRotation, yRotation);
		clic.get(5, SECONDS);
		// The orientation is still 0, so the click taken by attendreClic did not turn the piece.
		assertEquals(0, IG.recupererOrientationPieceHorsPlateau());
		assertFalse(entree.isDone());
		clic(xFleche, yFleche);
		assertEquals(9, entree.get(5, SECONDS));
		fils.shutdown();
	}
}
