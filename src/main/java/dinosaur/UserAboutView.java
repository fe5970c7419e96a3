/*
 * Full-screen about dialog that shows the app version, opens the privacy dialog from an underlined
 * link, and closes on its cancel button. The style, layout, cancel button and link are found by
 * name at runtime through PubUtils. The app-name, version and contact views use generated R IDs.
 */
package dinosaur;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jaldenor.common.tools.PubUtils;
import com.jallatro.dinopets.R;

public class UserAboutView extends Dialog {
    /**
     * Kept as an Activity so that the link click can post to its UI thread and resource lookups
     * can use it.
     */
    Activity aContext;
    public UserAboutView(Activity context) {
        super(context, PubUtils.getIdentifier(context,"FullScreenDialog", "style"));
        aContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PubUtils.getIdentifier(aContext,"user_about_dialog", "layout"));

        Button btnCancel = findViewById(PubUtils.getIdentifier(aContext,"btn_user_cannel", "id"));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView ysLink = findViewById(PubUtils.getIdentifier(aContext,"btn_ys", "id"));
        ysLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ysLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens UserPrivacyInfoView on the activity's UI thread, on top of this dialog,
                // which stays open underneath.
                aContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new UserPrivacyInfoView(aContext).show();
                    }
                });

            }
        });

        TextView txtAppname = findViewById(R.id.mry_appname);

        TextView txtVersion = findViewById(R.id.mry_version);
        // If the package version name is 1.2.0, this shows "版本号：1.2.0".
        txtVersion.setText("版本号：" + PubUtils.getVersionName(aContext, aContext.getPackageName()));

        TextView txtGroup = findViewById(R.id.mry_qq);
        // The contact line is filled in but then hidden with GONE, so it never appears.
        txtGroup.setText("客服邮箱：service@mail.example");
        txtGroup.setVisibility(View.GONE);
    }
}
