/*
 * Reacts to a choice in the scale spinner. It saves the chosen label as "current_scale", then
 * applies the matching fixed screen size or resets both size and density.
 */
package app.display;

import android.content.Context;
import android.content.SharedPreferences;

import com.skydoves.powerspinner.OnSpinnerItemSelectedListener;

public final class ScaleSelectListener implements OnSpinnerItemSelectedListener<CharSequence> {   
    public final ScaleFragment fragment;

         public ScaleSelectListener(ScaleFragment fragment) {
         this.fragment = fragment;
         }  
    /**
     * Reads scales at newIndex, not oldIndex, and the switch below uses the same index.
     * Positions 1 to 3 apply fixed sizes, and any other position resets both density and size.
     */
    @Override
    public void onItemSelected(int oldIndex, CharSequence oldItem, int newIndex, CharSequence newItem) {
         fragment.currentScale = (String) fragment.scales.get(newIndex);
         final SharedPreferences pref = fragment.context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
         final SharedPreferences.Editor editor = pref.edit();
         // The label is saved with apply(), which writes in the background, before any size
         // command is sent.
         editor.putString("current_scale", fragment.currentScale);
         editor.apply();
         switch (newIndex) { 
               case 1 : DisplayCommands.applyResolution(new ScreenSize(2160, 1280));
               break;
              
               case 2 : DisplayCommands.applyResolution(new ScreenSize(900, 600));
               break;
               
               case 3 : DisplayCommands.applyResolution(new ScreenSize(762, 432));
               break;
                  
               // Position 0, or any position past 3, sends both reset commands, density first.
               default : DisplayCommands.run("wm density reset \n");
               DisplayCommands.run("wm size reset \n");
           }
   } 
}
