/*
 * Full-screen dialog that loads a fixed remote privacy rules page into a WebView and closes when
 * its cancel button is pressed.
 */
package dinosaur;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.jaldenor.common.tools.PubUtils;
import com.jallatro.dinopets.R;

public class UserPrivacyInfoView extends Dialog {
    /**
     * Any Context is accepted here, unlike the about dialog, which needs an Activity.
     */
    Context aContext;
    public UserPrivacyInfoView(Context context) {
        super(context, PubUtils.getIdentifier(context,"FullScreenDialog", "style"));
        aContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PubUtils.getIdentifier(aContext,"user_webview_dialog", "layout"));

        Button btnCancel = findViewById(PubUtils.getIdentifier(aContext,"btn_cannel", "id"));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        WebView webView = findViewById(R.id.user_login_webview);
        // The page is requested again each time the dialog is created.
        webView.loadUrl("https://www.host.example/klbbrule.html");
    }
}
