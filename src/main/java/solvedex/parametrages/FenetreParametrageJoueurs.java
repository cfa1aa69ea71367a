/*
 * Shows a modal dialog in which the player count read from slot 0 of a shared parameter array sets
 * the number of rows, each with a name field, a human-or-computer choice and a character picture
 * picker. The constructor loads fourteen character icons and then builds and shows the dialog.
 * Because the dialog is modal, the constructor returns only after the dialog is disposed. The
 * Valider button runs verificationChamps; if no message comes back, extractionParametres writes
 * the choices into the caller's array and the dialog closes.
 */
package solvedex.parametrages;

import solvedex.images.FournisseurImages;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;

@SuppressWarnings("serial")
public class FenetreParametrageJoueurs extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Comes from parametres[0], and sizes every per-player array built in initChampsSaisie and
	 * initLabelsSaisie.
	 */
	private int nbJoueurs;
	private JButton boutonValider;
	private JTextField[] champsNomsJoueurs;
	private JLabel[] labelsNomsJoueurs;

	private ImageIcon[] iconesPersonnages;
	/**
	 * The picture combos hold these indices 0 to 13 rather than the icons; ComboBoxRenderer turns
	 * each index back into its icon from iconesPersonnages.
	 */
	private Integer[] iconesInteger;

	private JComboBox<Integer> champsPersos[];
	private JComboBox<String> champsHO[];

	/**
	 * Owned by the caller; extractionParametres writes the results into this same array, so the
	 * caller reads them after the constructor returns.
	 */
	private Object[] parametres;

	private void initChampsSaisie() {

		champsNomsJoueurs = new JTextField[nbJoueurs];
		champsHO = new JComboBox[nbJoueurs];
		champsPersos = new JComboBox[nbJoueurs];

		for (int i = 0; i < nbJoueurs; i++) {
			champsNomsJoueurs[i] = new JTextField(10);
			champsNomsJoueurs[i].setText("HectorCure" + i);
			champsHO[i] = new JComboBox<String>();
			champsHO[i].addItem("Humain");
			champsHO[i].addItem("OrdiType0");
			champsHO[i].addItem("OrdiType1");
			champsHO[i].addItem("OrdiType2");
			champsHO[i].addItem("OrdiType3");
			champsPersos[i] = new JComboBox<Integer>(iconesInteger);
			ComboBoxRenderer renderer = new ComboBoxRenderer();
			champsPersos[i].setRenderer(renderer);
			champsPersos[i].setMaximumRowCount(14);
			// Gives player i picture i by default so the starting choices are distinct; this needs
			// nbJoueurs to be at most 14, or JComboBox rejects the index.
			champsPersos[i].setSelectedIndex(i);
		}
		boutonValider = new JButton("Valider");

	}

	private void initLabelsSaisie() {

		labelsNomsJoueurs = new JLabel[nbJoueurs];

		for (int i = 0; i < nbJoueurs; i++) {
			labelsNomsJoueurs[i] = new JLabel(" Nom du joueur " + i + " : ");
		}
	}

	/** POUR CONSTRUIRE LE PANEL */

	private JPanel creerPanneau() {

		initChampsSaisie();
		initLabelsSaisie();

		GridBagConstraints gridBagC = new GridBagConstraints();
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		gridBagC.fill = GridBagConstraints.HORIZONTAL;

		int y = 0;

		// Each player takes one grid row: label, name, player type and picture in columns 0 to 3;
		// the button goes in the row after the last player.
		for (int i = 0; i < nbJoueurs; i++) {
			gridBagC.gridx = 0;
			gridBagC.gridy = y;
			pane.add(labelsNomsJoueurs[i], gridBagC);
			gridBagC.gridx = 1;
			gridBagC.gridy = y;
			pane.add(champsNomsJoueurs[i], gridBagC);
			gridBagC.gridx = 2;
			gridBagC.gridy = y;
			pane.add(champsHO[i], gridBagC);
			gridBagC.gridx = 3;
			gridBagC.gridy = y;
			pane.add(champsPersos[i], gridBagC);
			y++;
		}

		gridBagC.fill = GridBagConstraints.VERTICAL;
		gridBagC.gridx = 1;
		gridBagC.gridy = y;
		pane.add(boutonValider, gridBagC);

		boutonValider.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionValider();
			}
		});
		return pane;
	}

	/** POUR PARAMETRER LES DIMENSIONS DE LA FENETRE */

	private void constructionPanel() {

		JPanel panneau = creerPanneau();

		getContentPane().add(panneau, BorderLayout.CENTER);
		this.pack();
		// Adds 5 pixels to the packed size in each direction as a margin.
		this.setSize(this.getWidth() + 5, this.getHeight() + 5);
		this.setResizable(false);
		this.setLocation(100, 100);

		boutonValider.requestFocus();
		// Blocks here while the modal dialog is open, so every field must be built before this
		// call.
		this.setVisible(true);
	}

	// constructeur
	public FenetreParametrageJoueurs(Object[] parametres) {
		super((Frame) null, "Paramétrage Joueurs ...",true);
		this.parametres = parametres;
		// The cast requires slot 0 to already hold an Integer.
		nbJoueurs = (Integer) parametres[0];
		
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Closing the window instead of validating ends the whole program.
				System.exit(0);
			}
		});

		iconesPersonnages = new ImageIcon[14];
		iconesInteger = new Integer[14];

		for (int i = 0; i < 14; i++) {
			iconesPersonnages[i] = new ImageIcon(FournisseurImages
					.getFournisseurImage().getImagePersonnage(i));
			iconesInteger[i] = i;
		}

		constructionPanel();

	}

	/**
	 * Returns null when every check passes, otherwise a message. All four checks run, so when
	 * several fail, the message from the last failing check is returned. Each break leaves only
	 * the inner loop, so a later pair can still replace the message.
	 */
	private String verificationChamps() {

		String message = null;

		for (int i = 0; i < nbJoueurs; i++) {
			// A name made only of whitespace, such as three spaces, counts as empty.
			if (champsNomsJoueurs[i].getText().replaceAll("\\s", "").isEmpty()) {
				message = "Le nom du joueur " + i + " doit être renseigné !";
				break;
			}
		}
		if (message == null) {
			for (int i = 0; i < nbJoueurs; i++) {
				// The length limit counts the raw text, spaces included.
				if (champsNomsJoueurs[i].getText().length() > 15) {
					message = "Le nom du joueur " + i
							+ " ne doit pas excéder 15 caractères !";
					break;
				}
			}
		}

		for (int i = 0; i < nbJoueurs - 1; i++) {
			for (int j = i + 1; j < nbJoueurs; j++) {
				if (champsPersos[i].getSelectedIndex() == champsPersos[j]
						.getSelectedIndex()) {
					message = "Les images représentant les joueurs " + i
							+ " et " + j + " doivent être différentes !";
					break;
				}
			}
		}

		for (int i = 0; i < nbJoueurs - 1; i++) {
			for (int j = i + 1; j < nbJoueurs; j++) {
				if (champsNomsJoueurs[i].getText().equals(
						champsNomsJoueurs[j].getText())) {
					message = "Les noms des joueurs " + i + " et " + j
							+ " doivent être différents !";
					break;
				}
			}
		}

		return message;
	}

	private void extractionParametres() {

		for (int i = 0; i < nbJoueurs; i++) {
			// Player i uses three consecutive slots after the count, so player 2 fills slots 7, 8
			// and 9. The name and type are stored as Strings, and the picture is stored as its
			// Integer index.
			parametres[1 + i * 3] = champsNomsJoueurs[i].getText();
			parametres[2 + i * 3] = champsHO[i].getSelectedItem();
			parametres[3 + i * 3] = champsPersos[i].getSelectedItem();
		}

	}


	private void actionValider() {

		String messageErreur = verificationChamps();

		if (messageErreur != null) {
			JOptionPane.showMessageDialog(null, messageErreur, "",
					JOptionPane.ERROR_MESSAGE);
			return;
		}

		extractionParametres();

		// Dispose ends the modal wait in constructionPanel and lets the constructor return.
		dispose();

	}

	/**
	 * POUR EXPLICITER L'AFFICHAGE DES ICONES CORRESPONDANT AUX PERSONNAGES
	 * PROPOSES
	 */

	class ComboBoxRenderer extends JButton implements ListCellRenderer {

		private static final long serialVersionUID = 1L;

		public ComboBoxRenderer() {
			setOpaque(true);
			setHorizontalAlignment(CENTER);
			setVerticalAlignment(CENTER);
		}

		/**
		 * A single button is reused to draw every cell. Its colours are reset on each call so that
		 * a highlighted row does not carry its colours into the next cell.
		 */
		public Component getListCellRendererComponent(JList list,
				Object value,  int index, boolean isSelected,
				boolean cellHasFocus) {

			int numPersonnage = ((Integer) value).intValue();

			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			setIcon(iconesPersonnages[numPersonnage]);

			return this;
		}

	}

} // fin classe FenetreParametrageJoueurs
