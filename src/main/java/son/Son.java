package son;

import java.io.IOException;
import java.net.URL;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Joue le son de fond (en boucle) et les sons courts sur le mixer choisi par Mixeur. Les sons sont
 * les fichiers sonFond1.wav et sonCourt1.wav a sonCourt9.wav places a cote de cette classe.
 */
public class Son {
	private static Clip sonFond=null;
	/**
	 * Index 0 is unused, so that short sound num sits at index num.
	 */
	private static Clip[] sonsCourts=new Clip[10];
	
	private Son() {
		
	}
	
	/**
	 * @return le son ouvert sur le mixer choisi, null sans mixer, sans fichier ou si la ligne ne peut etre ouverte
	 */
	private static Clip chargerSon(String nomFichier) {
		URL url=Son.class.getResource(nomFichier);
		if(Mixeur.getInfoMixer()==null || url==null) return null;
		try {
			Clip clip=AudioSystem.getClip(Mixeur.getInfoMixer());
			clip.open(AudioSystem.getAudioInputStream(url));
			return clip;
		} catch (LineUnavailableException | UnsupportedAudioFileException | IOException | IllegalArgumentException e) {
			System.err.println("Impossible d'ouvrir le son "+nomFichier+" !");
			return null;
		}
	}
	
	/**
	 * Joue en boucle le son de fond num, a la place du precedent.
	 */
	public static void jouerSonFond(int num) {
		supprimerSonFond();
		sonFond=chargerSon("sonFond"+num+".wav");
		repriseSonFond();
	}
	
	/**
	 * Arrete le son de fond et libere sa ligne.
	 */
	public static void supprimerSonFond() {
		if(sonFond!=null) {
			sonFond.close();
			sonFond=null;
		}
	}
	
	public static void pauseSonFond() {
		if(sonFond!=null) sonFond.stop();
	}
	
	public static void repriseSonFond() {
		if(sonFond!=null) sonFond.loop(Clip.LOOP_CONTINUOUSLY);
	}
	
	public static boolean sonFondActif() {
		return sonFond!=null && sonFond.isRunning();
	}
	
	/**
	 * Charge les sons courts sur le mixer choisi, a la place des precedents.
	 */
	public static void preparerSons() {
		for(int num=1; num<sonsCourts.length; num++) {
			if(sonsCourts[num]!=null) sonsCourts[num].close();
			sonsCourts[num]=chargerSon("sonCourt"+num+".wav");
		}
	}
	
	/**
	 * Joue le son court num depuis son debut. Rien n'est joue pour un numero sans son.
	 */
	public static void jouerSonCourt(int num) {
		if(num>0 && num<sonsCourts.length && sonsCourts[num]!=null) {
			sonsCourts[num].stop();
			sonsCourts[num].setFramePosition(0);
			sonsCourts[num].start();
		}
	}
}
