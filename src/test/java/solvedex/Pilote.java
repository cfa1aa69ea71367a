package solvedex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.function.Executable;

/**
 * Drives the modal dialogs from a second thread while the test's thread is blocked in them.
 */
public final class Pilote {

	private Pilote() {
	}

	/**
	 * Runs pilote on a second thread while ouverture opens a modal dialog on this one. If the
	 * driver fails, it disposes the open dialogs (never by their window button) and its failure
	 * is thrown here.
	 */
	public static void piloter(Executable ouverture, Executable pilote) throws Throwable {
		AtomicReference<Throwable> erreur = new AtomicReference<Throwable>();
		Thread fil = new Thread(() -> {
			try {
				pilote.execute();
			} catch (Throwable e) {
				erreur.set(e);
				surEDT(() -> {
					for (Window w : Window.getWindows()) if (w instanceof Dialog) w.dispose();
				});
			}
		});
		fil.start();
		try {
			ouverture.execute();
		} finally {
			fil.join(30000);
			if (erreur.get() != null) throw erreur.get();
		}
	}

	/** Waits for the showing dialog of that title. */
	public static Dialog dialogue(String titre) throws InterruptedException {
		for (int i = 0; i < 1000; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof Dialog && w.isShowing() && titre.equals(((Dialog) w).getTitle())) return (Dialog) w;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("Pas de fenêtre « " + titre + " »");
	}

	public static <T extends Component> List<T> composants(Container conteneur, Class<T> type) {
		List<T> trouves = new ArrayList<T>();
		for (Component c : conteneur.getComponents()) {
			if (type.isInstance(c)) trouves.add(type.cast(c));
			if (c instanceof Container) trouves.addAll(composants((Container) c, type));
		}
		return trouves;
	}

	public static void surEDT(Runnable action) {
		try {
			EventQueue.invokeAndWait(action);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Presses "Valider" later on the Swing thread, since it may open a modal message. */
	public static void valider(Container conteneur) {
		for (JButton b : composants(conteneur, JButton.class)) {
			if ("Valider".equals(b.getText())) EventQueue.invokeLater(b::doClick);
		}
	}

	/** Waits for the error message box, closes it by its button and returns its text. */
	public static String messageErreur() throws InterruptedException {
		Dialog boite = dialogue("");
		JOptionPane panneau = composants(boite, JOptionPane.class).get(0);
		String message = (String) panneau.getMessage();
		surEDT(() -> composants(boite, JButton.class).get(0).doClick());
		return message;
	}
}
