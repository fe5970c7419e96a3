/*
 * Application class whose onCreate only runs the ChannelAppliaction start-up.
 */
package dinosaur;

import com.talletra.sdk.ChannelAppliaction;

public class MyApplication extends ChannelAppliaction {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
