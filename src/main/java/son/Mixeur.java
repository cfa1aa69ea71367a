package son;

import java.util.Vector;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;

/**
 * Choix du mixer audio sur lequel tous les sons sont joues.
 */
public class Mixeur {
	/**
	 * null: pas de son.
	 */
	private static Mixer.Info mixerChoisi=null;
	
	private Mixeur() {
		
	}
	
	/**
	 * Only the mixers of this machine that can play a Clip are listed.
	 */
	private static Vector<Mixer.Info> donneMixersClip() {
		Vector<Mixer.Info> mixers=new Vector<Mixer.Info>();
		for(Mixer.Info info : AudioSystem.getMixerInfo()) {
			if(AudioSystem.getMixer(info).isLineSupported(new Line.Info(Clip.class))) mixers.add(info);
		}
		return mixers;
	}
	
	/**
	 * @return les noms des mixers capables de jouer un son
	 */
	public static String[] getNomsMixers() {
		Vector<Mixer.Info> mixers=donneMixersClip();
		String[] noms=new String[mixers.size()];
		for(int i=0; i<noms.length; i++) {
			noms[i]=mixers.get(i).getName();
		}
		return noms;
	}
	
	/**
	 * Any name that is not one of getNomsMixers(), such as "Pas de son", means no sound at all.
	 * @param nom le nom du mixer a utiliser
	 */
	public static void setMixer(String nom) {
		mixerChoisi=null;
		for(Mixer.Info info : donneMixersClip()) {
			if(info.getName().equals(nom)) mixerChoisi=info;
		}
	}
	
	/**
	 * @return la description du mixer choisi, null si aucun son ne doit etre joue
	 */
	static Mixer.Info getInfoMixer() {
		return mixerChoisi;
	}
}
