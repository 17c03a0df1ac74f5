package hp.ov.jalarm;

/*  
 * Implemented by components that can show a URL on behalf of ovjalarm.
 * An object of this type is passed into the ovjalarm components, which
 * call launchURL() on it when a URL is to be shown.
 */
public interface AlarmUrlLaunchable {

	/**
	 * Called with a display title and the URL to show.
	 */
	public abstract void launchURL(String title, String url);
	
}
