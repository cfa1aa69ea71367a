/*
 * Checks that the background sound follows the mixer chosen in the party dialog and that the m key
 * pauses and resumes it in the game window. choisirMixer drives the party dialog from a second
 * thread and selects a mixer by name in its third combo box. sonFondActif polls because the line
 * changes state a little after the call. Choosing "Pas de son" stops the background sound.
 */
package son;

import static org.junit.jupiter.api.Assertions.*;
import static solvedex.Pilote.*;

import java.awt.Dialog;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import solvedex.interfaceGraphique.FenetreJeu;
import solvedex.interfaceGraphique.IG;
import solvedex.parametrages.FenetreParametragePartie;

/**
 * Needs the sound stand-in (stubs/asound.conf), which surefire sets.
 */
class SonTest {

	@Test
	void leSonDeFondSuitLeMixerChoisiEtLaToucheM() throws Throwable {
		String[] mixers = Mixeur.getNomsMixers();
		// Fails early when the machine offers no mixer that can play a Clip.
		assertTrue(mixers.length > 0, "aucun mixer : ALSA_CONFIG_PATH=stubs/asound.conf ?");
		choisirMixer(mixers[0]);
		sonFondActif(true);

		IG.creerFenetreJeu("Son", 2);
		IG.rendreVisibleFenetreJeu();
		FenetreJeu fenetre = FenetreJeu.getFenetreJeu();
		touche(fenetre, 'm');
		sonFondActif(false);
		touche(fenetre, 'm');
		sonFondActif(true);

		choisirMixer("Pas de son");
		sonFondActif(false);
		Son.jouerSonCourt(1);
		// With no sound, a short sound and the out-of-range number 42 must both return without
		// throwing.
		IG.jouerUnSon(42);
	}

	@AfterEach
	void fermer() {
		if (FenetreJeu.getFenetreJeu() != null) IG.fermerFenetreJeu();
	}

	/** The line starts and stops on its own thread, a little after the call. */
	static void sonFondActif(boolean actif) throws InterruptedException {
		// Gives up after 200 waits of 10 ms, about 2 seconds.
		for (int i = 0; i < 200 && Son.sonFondActif() != actif; i++) Thread.sleep(10);
		assertEquals(actif, Son.sonFondActif());
	}

	static void choisirMixer(String nom) throws Throwable {
		piloter(() -> new FenetreParametragePartie(new Object[10]), () -> {
			Dialog partie = dialogue("Paramétrage de la partie ...");
			surEDT(() -> composants(partie, JComboBox.class).get(2).setSelectedItem(nom));
			valider(partie);
		});
	}

	static void touche(FenetreJeu fenetre, char c) {
		// A KEY_RELEASED event for the character is sent on the Swing thread.
		surEDT(() -> fenetre.dispatchEvent(new KeyEvent(fenetre, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.getExtendedKeyCodeForChar(c), c)));
	}
}
