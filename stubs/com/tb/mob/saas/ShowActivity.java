/* Stand-in for the tb ad SDK (not served): plain, shows no ad. */
package com.tb.mob.saas;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Opens and shows the url or id it is handed. */
public class ShowActivity extends Activity {
    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        TextView tv = new TextView(this);
        String url = getIntent().getStringExtra("url");
        tv.setText(url != null ? url : String.valueOf(getIntent().getStringExtra("codeId")));
        setContentView(tv);
    }
}
