/*
 * Handles a tap on one of the color choices by tagging the given intent with a color code and
 * starting it from the fragment.
 */
package app.display;

import android.content.Intent;
import android.view.View;

public final class ColorIntentListener implements View.OnClickListener {
        public final ScaleFragment fragment;
        public final Intent intent;
        public final int action;
    
        public ColorIntentListener(ScaleFragment fragment, Intent intent, int action) {
        this.action =action;
            this.fragment = fragment;
        this.intent = intent;
        }
    @Override
    public final void onClick(View view) {
        // Actions 0, 1 and 2 store "r", "g" and "b" under "color", and any other action stores
        // "0". putExtra replaces the earlier value, so one intent can serve every color button.
        switch (action) {
            case 0 :
			this.intent.putExtra("color", "r");
			this.fragment.startActivity(this.intent);
            break;
            
            case 1 :
			this.intent.putExtra("color", "g");
			this.fragment.startActivity(this.intent);
            break;
            
            case 2 :
			this.intent.putExtra("color", "b");
			this.fragment.startActivity(this.intent);
            break;
            
            default :
			this.intent.putExtra("color", "0");
			this.fragment.startActivity(this.intent);
        }
    }
    }
