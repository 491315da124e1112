package com.cyvania.changerdpires;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.ArraySet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.display.DisplayCommands;
import app.display.ScreenSize;

import command.ShellCommand;
import root.RootHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import shell.ShellSession;

/**
 * Screen for picking a resolution and a DPI from lists, applying them through a root shell, and
 * reverting them unless the user confirms within the countdown.
 */
public class FragmentChange extends Fragment {

    // Views and state of the screen
    private Context mContext;
    private ViewGroup mContainerMain;
    private ImageView mLoading;
    /**
     * Set once in the constructor. A failed or throwing check leaves it false for the fragment's
     * whole life.
     */
    private final boolean mIsRooted;
    /**
     * Kept in a field so the confirm button can stop the countdown before it reverts the change.
     */
    private CountDownTimer mTimer;

    // Instance variables Responsible for application data
    private Integer mCurrentDpi;
    private TextView mChosenDPI;
    private TextView mChosenResolution;
    private ScreenSize mCurrentResolution;

    /**
     * After filling, index 0 of each list is the 0 entry meaning "default". The reset paths read
     * get(0) and expect that entry.
     */
    private final List<ScreenSize> mResolutions;
    private final List<Integer> mDPIs;

    // Constructor, checks for root access by running "id" in a root shell
    public FragmentChange() {

        // The root check runs "id" synchronously in the constructor. Only an output line
        // containing "uid=0" (case ignored) counts as root. Any exception leaves the fragment
        // unrooted, so the change button then leads to the failed-root screen.
        HashSet<String> output = new HashSet<String>();
        boolean isRooted = false;
        try {
            RootHelper.log("Checking for Root access");

            ShellCommand cmd = new ShellCommand(new String[]{"id"}, output);
            ShellSession shell = ShellSession.open(0);
            shell.add(cmd);
            RootHelper.waitForCommand(shell, cmd);

            for (String line : output) {
                RootHelper.log(line);
                if (line.toLowerCase().contains("uid=0")) {
                    RootHelper.log("Access Given");
                    isRooted = true;
                    break;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        mIsRooted = isRooted;
        mResolutions = new ArrayList<ScreenSize>();
        mDPIs = new ArrayList<Integer>();
    }

    // Method responsible to hide the main container, spin the loading indicator
    // and run the given action once the animation ends
    private void animateLoading(Runnable action) {
        // The container stays hidden for the whole 1000 ms spin of 720 degrees, and finishLoading
        // shows it again before running the action. withEndAction fires only when the animation
        // ends normally, so a cancelled spin never runs the action.
        mContainerMain.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);
        mLoading.animate()
                .rotationBy(720F)
                .setDuration(1000)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(() -> finishLoading(action))
                .start();
    }

    // Method responsible to cancel the action of changing dpi and resolution
    // and close the dialog
    private static void cancelChange(Dialog dialog, View view) {
        dialog.dismiss();
    }

    // Method responsible to fill the list of DPIs from the preferences
    private void fillDpi() {

        // Get the dd_dpi list from constants; a recreated view starts again from them
        mDPIs.clear();
        mDPIs.addAll(ScreenSize.dpiValues);

        // Load the dpi set from preferences
        Set<String> dpis = mContext.getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .getStringSet("dpi", new ArraySet<String>());

        // Parse them to integers
        List<Integer> add = new ArrayList<Integer>();

        // Handle the case when the set is null
        if (dpis != null)
            for (String dpi : dpis)
                add.add(Integer.parseInt(dpi));

        // Add them to the dd_dpi list from preferences
        mDPIs.addAll(add);

        // Sort the dd_dpi list
        Collections.sort(mDPIs);

        // Add 0 to on top of the list
        mDPIs.add(0, 0);
    }

    // Method responsible to fill the list of resolutions from the preferences
    private void fillResolutions() {

        // Get the dd_resolutions list from constants; a recreated view starts again from them
        mResolutions.clear();
        mResolutions.addAll(ScreenSize.presets);

        // Load the resolution list from preferences
        Set<String> resolutions = mContext.getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .getStringSet("resolutions", new ArraySet<String>());

        // Parse them to Resolution instances
        List<ScreenSize> add = new ArrayList<ScreenSize>();

        // If the set is null
        if (resolutions != null)
            for (String res : resolutions)
                add.add(ScreenSize.parse(res));

        // Add them to the dd_resolutions list from preferences
        mResolutions.addAll(add);

        // Sort the dd_resolutions list
        Collections.sort(mResolutions);

        // Add 0 to on top of the list
        mResolutions.add(0, new ScreenSize(0, 0));
    }

    // Method responsible to end the loading indicator and run the given runnable
    private void finishLoading(Runnable onEndAction) {
        mLoading.setVisibility(View.GONE);
        mContainerMain.setVisibility(View.VISIBLE);
        onEndAction.run();
    }

    // This method responsible for next resolution button click
    // it will go to the next resolution from the resolutions list
    private void onNextResolutionClick(View view) {
        // Basically the position of our next resolution
        int index = mResolutions.indexOf(mCurrentResolution);
        // indexOf compares with Resolution equality. When the current value is not in the list it
        // returns -1, so next moves to index 0 (the default) and prev does nothing.
        if (index < mResolutions.size() - 1) {

            // Shift our current resolution to the next one
            mCurrentResolution = mResolutions.get(++index);

            // And display it on the screen
            mChosenResolution.setText(mCurrentResolution.getLabel(App.applicationInstance));
        }
    }

    // This method responsible for back resolution button click
    // it will go to the previous resolution from the resolutions list
    private void onPrevResolutionClick(View view) {
        // Basically the position of our previous resolution
        int index = mResolutions.indexOf(mCurrentResolution);
        if (index > 0) {

            // Shift our current resolution to the prev one
            mCurrentResolution = mResolutions.get(--index);

            // And display it on the screen
            mChosenResolution.setText(mCurrentResolution.getLabel(App.applicationInstance));
        }
    }

    // This method responsible for prev dpi button click
    // it will go to the previous dpi from the dpis list
    private void onPrevDpiClick(View view) {
        // Basically the position of our previous dpi
        int index = mDPIs.indexOf(mCurrentDpi);
        // A saved DPI missing from the list gives -1 here, so prev does nothing. Repeated values
        // resolve to their first position.
        if (index > 0) {

            // Shift our current dpi to the prev one
            mCurrentDpi = mDPIs.get(--index);
            // And display it on the screen
            printDPI();
        }
    }

    // This method responsible for add resolution button
    private void onAddResolutionClick(View view) {
        showDialogAddResolution();
    }

    // This method responsible for add dpi button
    private void onAddDpiClick(View view) {
        showDialogAddDpi();
    }

    // Method responsible to open the activity that declare a failed root access
    private void openFailedRootActivity() {
        Intent intent = new Intent(mContext, ActivityFailedRoot.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    // This method responsible for change button click
    // it will open a confirmation dialog to change resolution and dpi
    private void onChangeClick(View view) {
        // If the device is not rooted
        if (!mIsRooted) {

            // Show the loading animation
            animateLoading(this::openFailedRootActivity);

        } else
            // Else show the confirmation dialog
            showDialogChange();
    }

    // Fired when user click on the show button from dialog change
    private void applyResolutionAndDpi() {

        // Apply the resolution and the dpi
        DisplayCommands.applyResolution(mCurrentResolution);
        // Both changes are saved before the warning dialog, so they persist until the countdown or
        // the undo button clears them.
        DisplayCommands.run(String.format("wm density %s \n", mCurrentDpi == 0 ? "reset" : mCurrentDpi.toString()));

        // Save the current resolution
        DisplayCommands.saveResolution(mContext, mCurrentResolution);

        // And the current dpi too
        DisplayCommands.saveDpi(mContext, mCurrentDpi);

        // A dialog needs the hosting activity. When detached, the change stays applied and saved
        // and no countdown is started.
        if (getActivity() == null)
            return;

        // Show dialog warning
        Dialog dialog = new Dialog(getActivity());

        // Set the content view and prepare it's controller
        dialog.setContentView(R.layout.dialog_countdown_accept);
        TextView dialog_warning_apply_counter = dialog.findViewById(R.id.countdown);

        // Six-second window with a tick each second. If neither button stops it, onFinish reverts
        // display, preferences and labels.
        mTimer = new CountDownTimer(6000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 5999 ms left shows "5".
                dialog_warning_apply_counter.setText(String.valueOf((int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // Clear any resolution changes
                DisplayCommands.run("wm size reset \n");
                // And dpi too
                DisplayCommands.run("wm density reset \n");
                // Remove any saved info
                DisplayCommands.saveResolution(mContext, null);

                // Remove any saved info
                DisplayCommands.saveDpi(mContext, null);

                // Change the UI as it was initialized first time
                mCurrentResolution = mResolutions.get(0);
                // Index 0 is the default entry inserted by the fill methods, matching the default
                // label set below.
                mCurrentDpi = mDPIs.get(0);
                mChosenResolution.setText(R.string.none);
                mChosenDPI.setText(R.string.none);

                // And we close our dialog
                dialog.dismiss();
            }
        };
        mTimer.start();

        dialog.findViewById(R.id.ok)
                .setOnClickListener(view -> {
                    // Cancelling the timer is what keeps the change. Dismissing alone would let
                    // onFinish still revert it six seconds after start.
                    if (mTimer != null)
                        mTimer.cancel();

                    dialog.dismiss();
                });

        // On undo click
        dialog.findViewById(R.id.cancel)
                .setOnClickListener(view -> {
                    // Stop the countdown, so its onFinish cannot revert a change applied later
                    mTimer.cancel();

                    // Clear any resolution changes
                    DisplayCommands.run("wm size reset \n");
                    // And dpi too
                    DisplayCommands.run("wm density reset \n");

                    // Remove any saved info
                    DisplayCommands.saveResolution(mContext, null);
                    // Remove any saved info
                    DisplayCommands.saveDpi(mContext, null);

                    // Change the UI as it was initialized first time
                    mCurrentResolution = mResolutions.get(0);
                    // Same reset as onFinish: back to the default entries and the default label
                    // for both values.
                    mCurrentDpi = mDPIs.get(0);
                    mChosenResolution.setText(R.string.none);
                    mChosenDPI.setText(R.string.none);

                    // And we close our dialog
                    dialog.dismiss();
                });

        // Prevent the user from hiding it
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Not cancelable, so only the two buttons or the countdown close it.
        dialog.show();
    }

    // Method responsible for dialog change confirm click
    private void confirmChange(Dialog dialog, View view) {
        // Let's start changing the resolution and the dpi
        dialog.dismiss();

        // Try to change the resolution to the given one
        animateLoading(this::applyResolutionAndDpi);
    }

    // This method print the given dpi in text view
    private void printDPI() {
        // If the chosen dpi is the default case
        if (mCurrentDpi == 0)
            // Display the default text
            mChosenDPI.setText(R.string.none);
        else
            // Else, display the chosen dpi
            mChosenDPI.setText(String.valueOf(mCurrentDpi));
    }

    // Fired when user click on add dpi button
    private void showDialogAddDpi() {

        // Dialogs need the hosting activity. When detached, nothing is shown.
        if (getActivity() == null)
            return;

        // Show add new dpi dialog
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_dpi_input);

        // On add cancel click
        dialog.findViewById(R.id.cancel)
                .setOnClickListener(view -> handleAddDpiCancel(dialog, view));

        // On add confirm click
        dialog.findViewById(R.id.positive)
                .setOnClickListener(view -> handleAddDpiConfirm(dialog, view));

        // Back or an outside tap closes it without adding anything.
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Show the dialog
        dialog.show();
    }

    // Fired when add new dpi is cancelled
    private static void handleAddDpiCancel(Dialog dialog, View view) {
        dialog.dismiss();
    }

    // Fired when add new dpi is confirmed
    private void handleAddDpiConfirm(Dialog dialog, View view) {
        // Empty, non-numeric, overflowing (e.g. "99999999999") or non-positive input returns early
        // and leaves the dialog open for correction.
        String newDpi = ((EditText) dialog.findViewById(R.id.dpi)).getText().toString();

        if (!newDpi.isEmpty()) {
            // Parse it to integer
            int newDpiInt;
            try {
                newDpiInt = Integer.parseInt(newDpi);
            } catch (NumberFormatException exception) {
                // If it couldn't
                // Stop adding it
                return;
            }

            // If properly parsed
            if (newDpiInt > 0) {
                // Save it to the prefs
                SharedPreferences preferences = mContext.getSharedPreferences("preferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // Copy the stored set, the returned instance must not be modified
                Set<String> dpis = new HashSet<String>(preferences.getStringSet("dpi", new ArraySet<String>()));
                // The stored set drops a repeated value, but mDPIs below gains another copy, and
                // indexOf then finds the first one. The new value is appended at the end without
                // re-sorting.
                dpis.add(String.valueOf(newDpiInt));
                editor.putStringSet("dpi", dpis);
                // apply() writes in the background. The in-memory list and label are updated right
                // away regardless.
                editor.apply();

                // Add it to the dd_dpi list
                mDPIs.add(newDpiInt);
                // And don't forget to set it as our current dpi
                mCurrentDpi = newDpiInt;
                // And display it on the screen
                printDPI();

                // And Finally Hide the dialog
                dialog.dismiss();
            }
        }
    }

    // Method responsible for add resolution button
    private void showDialogAddResolution() {

        if (getActivity() == null)
            return;

        // Show add new resolution dialog
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_custom_resolution);

        // On add cancel click
        dialog.findViewById(R.id.cancel)
                .setOnClickListener(view -> handleAddNewResCancel(dialog, view));

        // On add confirm click
        dialog.findViewById(R.id.positive)
                .setOnClickListener(view -> handleAddNewResConfirm(dialog, view));

        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
    }

    // Fired when add new resolution is cancelled
    private static void handleAddNewResCancel(Dialog dialog, View view) {
        dialog.dismiss();
    }

    // Fired when add new resolution is confirmed
    private void handleAddNewResConfirm(Dialog dialog, View view) {

        // Getting the text from rows
        String newHeight = ((EditText) dialog.findViewById(R.id.height)).getText().toString();
        String newWidth = ((EditText) dialog.findViewById(R.id.width)).getText().toString();

        // Both fields must be non-empty and parse to positive ints. Any failure returns with the
        // dialog still open.
        if (!newHeight.isEmpty() && !newWidth.isEmpty()) {

            // Try to parse them to integers
            int newHeightInt;
            int newWidthInt;
            try {
                newHeightInt = Integer.parseInt(newHeight);
                newWidthInt = Integer.parseInt(newWidth);
            } catch (NumberFormatException exception) {
                // If it couldn't parse them to integers,
                // stop adding this resolution
                return;
            }

            // If properly parsed
            if (newHeightInt > 0 && newWidthInt > 0) {

                // We create a new instance from the entered values
                ScreenSize newRes = new ScreenSize(newHeightInt, newWidthInt);

                // Save it to the preferences
                SharedPreferences preferences = mContext.getSharedPreferences("preferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // Copy the stored set, the returned instance must not be modified
                Set<String> resolutions = new HashSet<String>(
                        preferences.getStringSet("resolutions", new ArraySet<String>()));
                // The ScreenSize takes the parsed ints, height first. format() gives the form
                // fillResolutions later reads back with ScreenSize.parse.
                resolutions.add(newRes.format());
                editor.putStringSet("resolutions", resolutions);
                // The new resolution goes to the end of the list without sorting, and next/prev
                // walk the list in that order.
                editor.apply();

                // Then add it to the screen resolutions list
                mResolutions.add(newRes);
                // And don't forget to set it as current resolution
                mCurrentResolution = newRes;
                // Print it on the screen
                mChosenResolution.setText(mCurrentResolution.getLabel(App.applicationInstance));

                // And Finally Hide the dialog
                dialog.dismiss();
            }
        }
    }

    // Show change alert dialog
    private void showDialogChange() {

        // Without a hosting activity the confirmation dialog cannot be built, so the click does
        // nothing.
        if (getActivity() == null)
            return;

        // Show confirmation dialog
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_root_disclaimer);

        // On cancel click
        dialog.findViewById(R.id.cancel)
                .setOnClickListener(view -> cancelChange(dialog, view));

        // On change confirmation click
        dialog.findViewById(R.id.ok)
                .setOnClickListener(view -> confirmChange(dialog, view));

        // Back or an outside tap acts like cancel: nothing is applied.
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    /**
     * Lists are filled before the saved values are read, so navigation and printing already see
     * the default entries.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Get Application Context
        mContext = App.applicationInstance;

        // Initialize application views
        mContainerMain = view.findViewById(R.id.contentLayout);
        mLoading = view.findViewById(R.id.spinnerImage);
        mChosenDPI = view.findViewById(R.id.dpiText);
        mChosenResolution = view.findViewById(R.id.resolutionText);

        // Fill resolutions and dpi buffers
        fillResolutions();
        // After both fills each list is sorted with the 0 default at index 0. A stored entry that
        // is not a number makes parsing throw here.
        fillDpi();

        // Get current resolution and dpi that was saved to preferences
        String currentRes = mContext.getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .getString("current_res", null);
        // No saved resolution means 0x0, the default entry.
        mCurrentResolution = currentRes != null
                ? ScreenSize.parse(currentRes)
                : new ScreenSize(0, 0);
        // A missing saved DPI reads as 0, which printDPI shows as the default label.
        mCurrentDpi = mContext.getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .getInt("current_dpi", 0);

        // Display it in the view
        mChosenResolution.setText(mCurrentResolution.getLabel(App.applicationInstance));
        printDPI();

        // On prev resolution click
        view.findViewById(R.id.resolutionDownButton)
                .setOnClickListener(this::onPrevResolutionClick);

        // On next resolution click
        view.findViewById(R.id.resolutionUpButton)
                .setOnClickListener(this::onNextResolutionClick);

        // On next dpi click
        view.findViewById(R.id.dpiUpButton).setOnClickListener(view1 -> {
            // Basically the position of our next dpi
            int index = mDPIs.indexOf(mCurrentDpi);
            // Inline counterpart of onPrevDpiClick. A -1 from indexOf moves to index 0, and the
            // last entry stops further moves.
            if (index < mDPIs.size() - 1) {

                // Shift our current dpi to the next one
                mCurrentDpi = mDPIs.get(++index);
                // And display it on the screen
                printDPI();
            }
        });
        // On prev dpi click
        view.findViewById(R.id.dpiDownButton)
                .setOnClickListener(this::onPrevDpiClick);

        // On add new resolution click
        view.findViewById(R.id.addResolutionButton)
                .setOnClickListener(this::onAddResolutionClick);

        // On add new dpi click
        view.findViewById(R.id.addDpiButton)
                .setOnClickListener(this::onAddDpiClick);

        // Unrooted devices get the loading spin and then the failed-root screen. Rooted ones get a
        // confirmation dialog first.
        view.findViewById(R.id.applyButton)
                .setOnClickListener(this::onChangeClick);
    }
}
