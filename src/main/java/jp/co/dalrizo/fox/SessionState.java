package jp.co.dalrizo.fox;

/**
 * The tracking settings of the current session; the session is valid while they enable tracking.
 */
public class SessionState {

    private TrackingSettings trackingSettings = null;

    public SessionState(TrackingSettings trackingSettings)
    {
        this.trackingSettings = trackingSettings;
    }

    public TrackingSettings getTrackingSettings() {
        return trackingSettings;
    }

    public boolean isValid()
    {
        return this.trackingSettings.isTrackingEnabled();
    }

    public interface SessionListener
    {
    }
}
