/*
 * Keeps a fixed, in-memory catalogue of themes, each pairing a name with an image file name, four
 * colours and an array of object names. A static initializer builds every entry once, when the
 * class is first loaded, and stores each one both in a map keyed by its name and in a list that
 * keeps the order in which entries were added. Callers read the ordered names from getNomThemes,
 * pass one back to getTheme to fetch its Theme, then use the instance getters. Both collections
 * are static, so every caller shares the same catalogue.
 */
package solvedex.parametrages;

import java.awt.Color;
import java.util.HashMap;
import java.util.Vector;

/**
 * Package-private, so only classes in this package can reach the catalogue. There are no setters,
 * but the getters hand out the stored references themselves.
 */
class Theme {
	/**
	 * Lookup table from theme name to Theme. Names act as unique keys: putting a second theme
	 * under an existing name would replace the first here, while the name list would gain a
	 * duplicate entry, and the two collections would then disagree.
	 */
	private static HashMap<String, Theme> themes = new HashMap<String, Theme>();
	/**
	 * Theme names in the order they are added below, which is the order getNomThemes exposes. Keep
	 * it in step with themes by adding each name exactly once.
	 */
	private static Vector<String> nomThemes = new Vector<String>();
	static {
		// Runs once during class initialisation, before any static method can return, so getTheme
		// and getNomThemes always see the full catalogue. The single variable is reused for every
		// entry, and each block follows the same construct, put, add sequence.
		Theme theme = null;
		// The first three entries use the generic object names Objet 0 to Objet 17, eighteen names
		// at indices 0 to 17. They pair a yellow object background with green for the other three
		// colours.
		theme = new Theme("Thème HectorCure 1 (HectorCure)", "spritesHectorCure1.png", Color.YELLOW, Color.GREEN, Color.GREEN,Color.GREEN, 
				new String[] {"Objet 0", "Objet 1", "Objet 2", "Objet 3", "Objet 4", "Objet 5", "Objet 6", "Objet 7", 
						"Objet 8", "Objet 9", "Objet 10", "Objet 11", "Objet 12", "Objet 13", "Objet 14", "Objet 15", 
						"Objet 16", "Objet 17"});
		// Registered under its own name field, which is readable here because the static block is
		// inside the class. The key must match what callers later pass to getTheme character for
		// character, accents and parentheses included.
		themes.put(theme.nomTheme, theme);
		// Appended after the map insert. Its position here decides where this theme appears in the
		// name list.
		nomThemes.add(theme.nomTheme);
		
		theme = new Theme("Thème HectorCure 2 (HectorCure)", "spritesHectorCure2.png", Color.YELLOW, Color.GREEN, Color.GREEN,Color.GREEN, 
				new String[] {"Objet 0", "Objet 1", "Objet 2", "Objet 3", "Objet 4", "Objet 5", "Objet 6", "Objet 7", 
						"Objet 8", "Objet 9", "Objet 10", "Objet 11", "Objet 12", "Objet 13", "Objet 14", "Objet 15", 
						"Objet 16", "Objet 17"});
		themes.put(theme.nomTheme, theme);
		nomThemes.add(theme.nomTheme);

		theme = new Theme("Thème HectorCure 3 (HectorCure)", "spritesHectorCure3.png", Color.YELLOW, Color.GREEN, Color.GREEN,Color.GREEN, 
				new String[] {"Objet 0", "Objet 1", "Objet 2", "Objet 3", "Objet 4", "Objet 5", "Objet 6", "Objet 7", 
						"Objet 8", "Objet 9", "Objet 10", "Objet 11", "Objet 12", "Objet 13", "Objet 14", "Objet 15", 
						"Objet 16", "Objet 17"});
		themes.put(theme.nomTheme, theme);
		nomThemes.add(theme.nomTheme);
		
		// The only entry whose object background is white instead of yellow. Its other three
		// colours stay green like the rest.
		theme = new Theme("Thème Animaux (HectorCure)", "spritesHectorCure4.png", Color.WHITE, Color.GREEN, Color.GREEN,Color.GREEN, 
				new String[] {"Requin", "Hibou", "Pingouin", "Canard Jaune", "Grenouille", "Oiseau Bleu", "Tortue", "Ours", "Escargot", "Coala", "Chameau", "Girafe", "Gorille", "Chauve-Souris", "Lapin", "Canard Colvert", "Eléphant", "Lion"});
		themes.put(theme.nomTheme, theme);
		nomThemes.add(theme.nomTheme);
		
		theme = new Theme("Thème Fruits et Légumes (HectorCure)", "spritesHectorCure5.png", Color.YELLOW, Color.GREEN, Color.GREEN,Color.GREEN, 
				new String[] {"Grappe De Raisin", "Bananes", "Pomme Rouge", "Citron Jaune", "Aubergine", "Prune", "Ananas", "Pastèque", "Fraises", "Prune Jaune", "Maïs", "Citrouille", "Poivron Vert", "Cèleri", "Carotte", "Laitue", "Chou Rouge", "Poire"});
		themes.put(theme.nomTheme, theme);
		nomThemes.add(theme.nomTheme);
		
		// The object names are read back as a whole array through getNomsObjets, so their order is
		// kept exactly as written.
		theme = new Theme("Thème MarioKart (Ubihard)", "Ubihard.png", Color.YELLOW, Color.GREEN, Color.GREEN,Color.GREEN, 
				new String[] {"Champignon", "Carapace verte", "Carapace bleu", "Bob-omb", "Etoile", "Banane",
		            "Bill ball", "Carapace rouge", "Eclair", "Fleur de feu", "Super klaxon", "Champignon d'or",
		            "Triple carapace rouge", "Triple carapace verte", "Bloups", "Boomerang", "Triple banane", "Grand huit"});
		themes.put(theme.nomTheme, theme);
		nomThemes.add(theme.nomTheme);
		
		theme = new Theme("Thème Pop Culture (GroupeProjetS2)", "GroupeProjetS2.png", Color.YELLOW, Color.GREEN, Color.GREEN,Color.GREEN, 
				new String[] {"Holy Mental", "Undertale's Bone", "Roto's shield", "Meat Boy's pad", "Holy water", "Rapid fire canon", 
						"Tanjiro's box", "Keyblade", "Ball", "Spider web", "MediEvil's Emblem", 
						"Leviathan", "Aja's red stone", "Ultraball", "Hattori's bow", "Blue shell", "Tony Stark reactor", "Blood potion"});
		themes.put(theme.nomTheme, theme);
		nomThemes.add(theme.nomTheme);
		theme = new Theme("Thème Simpson (Les Ingénieurs Informaticiens)", "Les Ingénieurs Informaticiens.png", Color.YELLOW, Color.GREEN, Color.GREEN,Color.GREEN, 
				new String[] {"Duff", "Donuts","Crevette", "Steak", "Milkshake", "Caleçon", "Sandwich", "Skate", "Lance-Pierre", "Poisson Homer", "Milkshake2", "Tête de Krusty", "Canape", "Telephone", "ballon de basket", "Tétine","Itchy", "Scrachy"});
		themes.put(theme.nomTheme, theme);
		nomThemes.add(theme.nomTheme);
		theme = new Theme("Thème covid-19 (SaumonFumé)", "SaumonFumé.png", Color.YELLOW, Color.GREEN, Color.GREEN,Color.GREEN, 
				new String[] {"le virus covid", "masque covid", "ciseau", "gants", "gel hydroalcolique", "medicament 1", "medicament 2", "medicament 3", "rapport medical", "masque respiratoire", "scalpel", "test covid", "thermometre", "poche de sang", "seringue", "otoscope", "stethoscope", "shygmomanometre"});
		themes.put(theme.nomTheme, theme);
		nomThemes.add(theme.nomTheme);
		theme = new Theme("Thème Mario (Foxers)", "Foxers.png", Color.YELLOW, Color.GREEN, Color.GREEN,Color.GREEN, 
				new String[] {"Super champignon","Champignon 1UP","Mini champignon","Pomme","Fleur de feu","Bloc POW","Clé",
						"Marteau","Carapace bleue","Étoile filante","Éclair","Bonhomme de neige","Sucette","Gâteau",
						"Œuf","Lettre","Tasse de café","Bonbon"});
		themes.put(theme.nomTheme, theme);
		nomThemes.add(theme.nomTheme);
		theme = new Theme("Thème Donjon (Brocodeurs)", "Brocodeurs.png", Color.YELLOW, Color.GREEN, Color.GREEN,Color.GREEN, 
				new String[] {"pierre", "dent_pierre", "épée_cassé", "cristal", "livre_vert", "livre_rouge", "livre_jaune", "potion_violet", "potion_rouge", "potion_vert", "bague_bleu", "bague_violet", "bague_rouge", "gant", "arc", "trydent", "piere_lave", "piere_eau"});
		themes.put(theme.nomTheme, theme);
		nomThemes.add(theme.nomTheme);
		theme = new Theme("Thème Super Smash Bros (JavaBienEtVous)", "JavaBienEtVous.png", Color.YELLOW, Color.GREEN, Color.GREEN,Color.GREEN, 
				new String[] {"Capsule", "Pokeball", "Caisse de métal", "Mr.Saturn", "Carapace Verte", "Maxi-Tomate", "Bombe intelligente", 
						"Super Champi", "Balle Smash", "Réceptacle de coeur", "Ballon Surprise", "Congelo", "Épée Laser", 
						"Super Etoile", "Bob omb", "Fleur de feu", "Pistolaser",""});
		themes.put(theme.nomTheme, theme);
		nomThemes.add(theme.nomTheme);
		theme = new Theme("Thème Naruto (Boomersonic)", "Boomersonic.png", Color.YELLOW, Color.GREEN, Color.GREEN,Color.GREEN, 
				new String[] {"Akatsuki", "Bandeau", "Gaara marque", "Hokage",	"jarre",	"mangekyo",	"Mizukage",	"oeil1","oeil2","oeil3","oeil4",	"parchemin blanc",	"parchemin bleu",	"Raikage",	"ramen", "rasengan",	"sharingan", "shuriken"});  
		themes.put(theme.nomTheme, theme);
		nomThemes.add(theme.nomTheme);
		theme = new Theme("Thème Miami 90's (CoinLeCanardInformatichien)", "CoinLeCanardInformatichien.png", Color.YELLOW, Color.GREEN, Color.GREEN,Color.GREEN, 
				new String[] {"Raquette", "Lunettes de soleil", "Planche de surf", "Altère", "Cocktail Mojito", "Crème solaire", "Bouteille d'alcool", "Bikini", "Short de bain",  "Noix de coco", "Glace", "Magazine", "Clé de voiture", "Walk-Man", "Coquillage", "Colier dent de requin", "Rollers", "Objet 17"});
		themes.put(theme.nomTheme, theme);
		nomThemes.add(theme.nomTheme);
		theme = new Theme("Thème Pac-Man (Camarchepascrew)", "Camarchepascrew.png", Color.YELLOW, Color.GREEN, Color.GREEN,Color.GREEN, 
				new String[] {"Pastèque","Coupe de fruits","Bol de baie","Tranche de pizza","Tomate","Ananas","Cerise","Fraise","Orange","Cloche","Pomme","Fruit du dragon","Raisin","Banane","Hamburger","Hot-dog","Pop-corn","Café"});
		themes.put(theme.nomTheme, theme);
		nomThemes.add(theme.nomTheme);
		theme = new Theme("Thème Pop Culture (HexaStudio)", "HexaStudio.png", Color.YELLOW, Color.GREEN, Color.GREEN,Color.GREEN, 
				new String[] {"Arc Et Piolet", "Pièces", "Dragon Ball", "Champignon", "Donut", "Petit Biscuit", "Appel De Batman", "PokéBall", "Coeur D'Iron Man"	, "Méth", "Sabre Laser", "Couteau", "Marque Skyrim", "Marque Des Assassins", "Portail", "Mana", "Master Sword", "Rasengan"});
		themes.put(theme.nomTheme, theme);
		nomThemes.add(theme.nomTheme);
		theme = new Theme("Thème Naruto (Balasafondd)", "Balasafondd.png", Color.YELLOW, Color.GREEN, Color.GREEN,Color.GREEN, 
				new String[] {"Sharingan Itachi", "Sharingan Madara", "Rinnegan", "Sharingan jubi","Épée Kubikiribôchô", "Éventail", "Parchemin", "Bûche", "Potion", "Kunai", "Rasengan",  "Bandeau de Konoha" , "Masque de Tobi", "Shuriken", "Kunai de Minato", "Narutomaki", "Symbole Uchiwa ", "chapeau de Hokage"});
		themes.put(theme.nomTheme, theme);
		nomThemes.add(theme.nomTheme);
		theme = new Theme("Thème League of Legends (Casino_class)", "Casino_class.png", Color.YELLOW, Color.GREEN, Color.GREEN,Color.GREEN, 
				new String[] {"Poro's Cookie","Sly Sack of Gold","Health Potion","Boots of speed", "Doran's ring", "Doran's shield", "Doran's sword", "Magic book", "Simple armor", "Longsword", "Liandry's visage", "Giant's belt", "Sheen", "Rabbadon Deathcap","Abbysal Mask", "Triforce", "Boots of Swiftness", "Berserker's Boots"});
		themes.put(theme.nomTheme, theme);
		nomThemes.add(theme.nomTheme);
		theme = new Theme("Thème Anime (Tockada)", "Tockada.png", Color.YELLOW, Color.GREEN, Color.GREEN,Color.GREEN, 
				new String[] {"Drapeau Pirate", "Dia", "Pentacle", "Dragon Ball", "Hawk", "Mokke", "Fairy Tail", "Clé","Nuage Magique", "Lostvayne", "Ramen", "Elexir", "X Egg", "Rimuru", "Seringue", "Fruit Du Demon", "Shuriken", "Happy"});
		themes.put(theme.nomTheme, theme);
		nomThemes.add(theme.nomTheme);
		// This name differs from the one added a few entries above by the case of Of and by the
		// part in parentheses. Keys are compared exactly, so each gets its own entry.
		theme = new Theme("Thème League Of Legends (Le Bureau)", "Le Bureau.png", Color.YELLOW, Color.GREEN, Color.GREEN,Color.GREEN, 
				new String[] {"Collier De Dent", "Anneau De Doran", "Poro-Snax","Bottes","Bouclier de Doran", "Bracelet De Feu Mortel", "Ceinture De Mercure", "Crystal De Saphir", "Coiffe De Rabadon", "Déguisement Hanté","Epée Occulte", "Force De La Trinité", "Lame De Doran", "Larme De La Déesse","Pierre Philosophale", "Tome D'Amplification", "Voleur D'âme De Mejai", "Sablier De Zonia" });
		themes.put(theme.nomTheme, theme);
		nomThemes.add(theme.nomTheme);
		theme = new Theme("Thème Minecraft (Groupe HD)", "Groupe HD.png", Color.YELLOW, Color.GREEN, Color.GREEN,Color.GREEN, 
				new String[] {"charbon", "diamant", "emeraude", "or", "fer", "lapis", "netherite", "quartz", "redstone", "epee en diamant", "totem", "table d'enchantement", "elytra","pomme d'or", "canne a sucre", "bouteille d'xp", "cuir", "livre"});
		themes.put(theme.nomTheme, theme);
		nomThemes.add(theme.nomTheme);
		theme = new Theme("Thème Walking Dead (Groupe TD TE)", "Groupe TD TE.png", Color.YELLOW, Color.GREEN, Color.GREEN,Color.GREEN, 
				new String[] {"Conserve de Nourriture","Bouteille d'eau","Barre énergisante","Bandages","Kit de soins","Couteau","Pistolet","Fusil à pompe","Munitions","Cache d'armes","Marteau",
						"Clous", "Planches", "Pied de biche", "Abri", "Clé", "Essence", "Batterie"});
		themes.put(theme.nomTheme, theme);
		nomThemes.add(theme.nomTheme);
		// Spelled differently from the name registered two entries earlier, so both are kept as
		// separate keys rather than one replacing the other.
		theme = new Theme("Thème Minecarft (La Team Shrek)", "La Team Shrek.png", Color.YELLOW, Color.GREEN, Color.GREEN,Color.GREEN, 
				new String[] {"diamant", "ender_perle", "emeuraude", "creme_de_magma", "or", "pomme", "epee_diamant",	"poudre_blaze",	"pain",	"charbon", "melon",	"slim",	"os", "livre", "cookie", "etoile_feu_artifice",	"fer", "cuir"});
		themes.put(theme.nomTheme, theme);
		nomThemes.add(theme.nomTheme);
		theme = new Theme("Thème Château (Ekip)", "Ekip.png", Color.YELLOW, Color.GREEN, Color.GREEN,Color.GREEN, 
				new String[] {"Hache","Épée","Fléau d'armes","Arc","Plastron","Bouclier","Casque","Bijou","Clé","Parchemin","Livre","Viande","Myrtille","Fraise","Poisson","Poison","Anti-dote","Potion"});
		themes.put(theme.nomTheme, theme);
		nomThemes.add(theme.nomTheme);
		// Last entry. A new theme must be added inside this block, with both the put and the add,
		// to be listed and found, because the constructor alone registers nothing.
		theme = new Theme("Thème The Binding of Isaac (Zequipe)", "Zequipe.png", Color.YELLOW, Color.GREEN, Color.GREEN,Color.GREEN, 
				new String[] {"<3","My Little Unicorn","Spoon Bender","The Sad Onion","The Nail","The Inner Eye","Infamy","The Gamekid","Blood Of The Martyr","Brimstone","Ipecac","Razor Blade","Shoop Da Whoop!","Humbling Bundle","Godhead","Cricket's Head","3 Dollar Bill","Technology Zero"});
		themes.put(theme.nomTheme, theme);
		nomThemes.add(theme.nomTheme);
	}
	/**
	 * Display name and map key, set once by the constructor and never changed afterwards.
	 */
	private String nomTheme;
	/**
	 * Image file name, for example spritesHectorCure1.png for the first entry. This class only
	 * stores it and never opens it.
	 */
	private String nomFichierTheme;
	/**
	 * The four colours are stored as given. In every registered theme the last three are green.
	 */
	private Color fondCouleurObjet;
	private Color couleurPieceRotation;
	private Color couleurMessage;
	private Color couleurJoueur;
	/**
	 * The array passed to the constructor, kept as the same reference rather than a copy.
	 */
	private String[] nomsObjets;
	
	/**
	 * Builds a theme without registering it; only the static block adds to the map and the list.
	 * Arguments are stored with no null or length checks, so a null name would become a null key
	 * if such a theme were registered.
	 */
	protected Theme(String nomTheme, String nomFichierTheme, Color fondCouleurObjet, Color couleurPieceRotation, Color couleurMessage,Color couleurJoueur, String[] nomsObjets) {
		this.nomTheme = nomTheme;			
		this.nomFichierTheme = nomFichierTheme;
		this.fondCouleurObjet = fondCouleurObjet;
		this.couleurPieceRotation = couleurPieceRotation;
		this.couleurMessage = couleurMessage;
		this.couleurJoueur = couleurJoueur;
		this.nomsObjets = nomsObjets;
	}
	
	/**
	 * Returns the shared Vector itself, not a copy. A caller that adds or removes names changes
	 * the list every other caller sees, while the map stays as it was.
	 */
	protected static Vector<String> getNomThemes() {
		return nomThemes;
	}
	
	/**
	 * Exact-match lookup by name. An unknown or mistyped name yields null, so callers must handle
	 * that before calling any instance getter.
	 */
	protected static Theme getTheme(String nomTheme) {
		return themes.get(nomTheme);
	}
	
	/**
	 * Returns the same string that serves as this theme's key in the map and its entry in the name
	 * list.
	 */
	protected String getNomTheme() {
		return nomTheme;
	}

	/**
	 * Gives back the stored file name unchanged, with no path added.
	 */
	protected String getNomFichierTheme() {
		return nomFichierTheme;
	}

	protected Color getFondCouleurObjet() {
		return fondCouleurObjet;
	}

	protected Color getCouleurPieceRotation() {
		return couleurPieceRotation;
	}
	
	protected Color getCouleurMessage() {
		return couleurMessage;
	}
	
	protected Color getCouleurJoueur() {
		return couleurJoueur;
	}

	/**
	 * Hands out the stored array itself, so writing into it changes this theme's object names for
	 * every later caller.
	 */
	protected String[] getNomsObjets() {
		return nomsObjets;
	}
}
