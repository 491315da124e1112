/*
 * Handles taps on the root failure screen by action code. Actions open the instruction or settings
 * screens, close this screen, open, close or toggle the navigation drawer, show an interstitial,
 * or return to the main screen on a chosen page.
 */
package app.display;

import android.content.Intent;
import android.view.View;

import com.cyvania.changerdpires.ActivityFailedRoot;
import com.cyvania.changerdpires.InstructionActivity;
import com.cyvania.changerdpires.MainActivity;
import com.cyvania.changerdpires.SettingsActivity;

import ads.InterstitialHelper;

public final class RootActivityClickListener implements View.OnClickListener {
   
	public final ActivityFailedRoot root;
     public final int action;

     public RootActivityClickListener(ActivityFailedRoot root, int action) {
        this.action = action;
		this.root = root;
     }
     @Override
     public final void onClick(View view) {
        switch (action) { 
			case 0 : {
				root.startActivity(new Intent(root, InstructionActivity.class));
     		break;
     		}
			
			case 1 : {
				// Finishing returns to whatever screen lies beneath this one in the back stack.
				root.finish();
				break;
			}
			
			case 2 : {
				root.startActivity(new Intent(root, SettingsActivity.class));
				break;
			}
			
			case 3 : {
				if(root.drawerLayout.isOpen()) {
					root.drawerLayout.close();
				} else {
					root.drawerLayout.open();
				}
				break;
			}
			
			case 4 : {
                root.drawerLayout.close();
				break;
			}
			
			case 5 : {
				InterstitialHelper.show(root, false, null);
				break;
			}
			
			case 6 : {
				root.drawerLayout.close();
                root.finish();
				// Actions 6, 7 and any other finish this screen and pass MainActivity the page to
				// show in the "fragment" extra (0, 1 or 2). REORDER_TO_FRONT brings an existing
				// MainActivity forward instead of starting another.
				Intent intent = new Intent(root, MainActivity.class);
				intent.putExtra("fragment", 0);
		        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				root.startActivity(intent);
				break;
			}
			
		    case 7 : {
				root.drawerLayout.close();
                root.finish();
				Intent intent = new Intent(root, MainActivity.class);
				intent.putExtra("fragment", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				root.startActivity(intent);
				break;
			}
			
			default : 
                root.drawerLayout.close();
                root.finish();
				Intent intent = new Intent(root, MainActivity.class);
                  intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent.putExtra("fragment", 2);
				root.startActivity(intent);
     	}
     }
     }
