package app.display;

import android.content.Intent;
import android.view.View;

/**
 * Codes 0, 1, 2 and any other set "color" to "r", "g", "b" or "0". The extra is written into the
 * shared intent in place before it is started.
 */
public final class ColorIntentListener implements View.OnClickListener {
        public final ScaleFragment f;
        public final Intent intent;
        public final int action;
    
        public ColorIntentListener(ScaleFragment f, Intent intent, int action) {
        this.action =action;
            this.f = f;
        this.intent = intent;
        }
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 : final ScaleFragment fragment = this.f;
                final Intent intent = this.intent;
			
			intent.putExtra("color", "r");
			fragment.startActivity(intent);
            break;
            
            case 1 : final ScaleFragment f = this.f;
                
                final Intent parameter = this.intent;
			
			parameter.putExtra("color", "g");
			f.startActivity(parameter);
            break;
            
            case 2 : final ScaleFragment fragment_1 = this.f;
                final Intent object = this.intent;
			
			object.putExtra("color", "b");
			fragment_1.startActivity(object);
            break;
            
            default : 
                final ScaleFragment fragment_2 = this.f;
                final Intent in = this.intent;
			
			in.putExtra("color", "0");
			fragment_2.startActivity(in);
        }
    }
    }
