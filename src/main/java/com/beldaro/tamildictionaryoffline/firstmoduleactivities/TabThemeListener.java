/*
 * Keeps the pager, the theme-dependent icons, the activity's colors and the saved theme name in
 * step with the selected tab. Each position from 0 to 3 runs the same steps with its own style and
 * colors. It builds a ContextThemeWrapper, resolves three drawables and the volume icon against
 * that theme, and passes the colors and the new swap-not-found drawable to setThemeColors. Last,
 * it records the theme name in preferences. A position outside 0 to 3 only moves the pager and
 * leaves every themed field as it was.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.support.design.widget.TabLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.view.ContextThemeWrapper;

import com.beldaro.tamildictionaryoffline.R;

/**
 * Only onTabSelected reacts to tabs, while the other two callbacks are empty. It moves the pager,
 * then applies and saves the theme matching the tab.
 */
class TabThemeListener implements android.support.design.widget.TabLayout.OnTabSelectedListener {

    /**
     * Every piece of state this listener touches lives on the activity: viewPager, the three
     * drawable fields, volumeIcon, preferences and editor.
     */
    final MainActivity activity;


    TabThemeListener(MainActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {


        // The tab position is used directly as the page index, so tabs and pages must be in the
        // same order.
        activity.viewPager.setCurrentItem(tab.getPosition());

        // Each tab applies its theme; the choice is saved only when it changed
        switch (tab.getPosition()) {

            case 0:

                // Wrapping the activity in this style gives a theme that any theme attributes in
                // the drawables below resolve against, instead of the activity's current theme.
                ContextThemeWrapper ctxPurple = new ContextThemeWrapper(activity, R.style.MaterialAnimations_purple);


                // These are stored in activity fields, not applied to views. Each tab loads the
                // same purple-named resources, and only the theme passed in differs.
                activity.starDrawable = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_star_purple_24dp, ctxPurple.getTheme());
                activity.starBorderDrawable = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_star_border_purple_24dp, ctxPurple.getTheme());
                activity.swapNotFoundDrawable = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_swap_not_found, ctxPurple.getTheme());

                // The volume icon is the only view whose image is set directly here.
                activity.volumeIcon.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_volume_up_black_24dp, ctxPurple.getTheme()));


                // The third argument reads swapNotFoundDrawable from the field assigned just
                // above, so the drawables must be resolved before this call.
                activity.setThemeColors(activity.getResources().getColor(R.color.theme_purple_primary),
                        activity.getResources().getColor(R.color.theme_purple_primary_dark),
                        activity.swapNotFoundDrawable,
                        activity.getResources().getColor(R.color.colorp50));


                // The read defaults to "purple", so a missing key counts as purple. Selecting tab
                // 0 on a fresh install therefore writes nothing, and apply() saves the change
                // without blocking.
                if (!"purple".equals(activity.preferences.getString("theme_color", "purple"))) {

                    activity.editor.putString("theme_color", "purple");
                    activity.editor.apply();
                }

                break;


            case 1:

                // This runs the same steps as tab 0, using the orange style.
                ContextThemeWrapper ctxOrange = new ContextThemeWrapper(activity, R.style.MaterialAnimations_Orange);


                activity.starDrawable = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_star_purple_24dp, ctxOrange.getTheme());
                activity.starBorderDrawable = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_star_border_purple_24dp, ctxOrange.getTheme());
                activity.swapNotFoundDrawable = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_swap_not_found, ctxOrange.getTheme());

                activity.volumeIcon.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_volume_up_black_24dp, ctxOrange.getTheme()));


                // Deep orange primary, dark primary and the colordo50 shade go to setThemeColors
                // in the same order as for purple.
                activity.setThemeColors(activity.getResources().getColor(R.color.theme_deep_orange_primary),
                        activity.getResources().getColor(R.color.theme_deep_orange_primary_dark),
                        activity.swapNotFoundDrawable,
                        activity.getResources().getColor(R.color.colordo50));


                // With no saved key the read returns "purple", so the first time orange is
                // selected, "orange" is written.
                if (!"orange".equals(activity.preferences.getString("theme_color", "purple"))) {

                    activity.editor.putString("theme_color", "orange");
                    activity.editor.apply();
                }

                break;


            case 2:

                // This runs the same steps as tab 0, using the blue style.
                ContextThemeWrapper ctxBlue = new ContextThemeWrapper(activity, R.style.MaterialAnimations_Blue);


                activity.starDrawable = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_star_purple_24dp, ctxBlue.getTheme());
                activity.starBorderDrawable = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_star_border_purple_24dp, ctxBlue.getTheme());
                activity.swapNotFoundDrawable = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_swap_not_found, ctxBlue.getTheme());

                activity.volumeIcon.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_volume_up_black_24dp, ctxBlue.getTheme()));


                activity.setThemeColors(activity.getResources().getColor(R.color.theme_blue_primary),
                        activity.getResources().getColor(R.color.theme_blue_primary_dark),
                        activity.swapNotFoundDrawable,
                        activity.getResources().getColor(R.color.colorb50));


                // "blue" is written only when the stored or default value differs, so reselecting
                // blue after a restart does no write.
                if (!"blue".equals(activity.preferences.getString("theme_color", "purple"))) {

                    activity.editor.putString("theme_color", "blue");
                    activity.editor.apply();
                }

                break;


            case 3:

                // This runs the same steps as tab 0, using the pink style.
                ContextThemeWrapper ctxPink = new ContextThemeWrapper(activity, R.style.MaterialAnimations_Pink);


                activity.starDrawable = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_star_purple_24dp, ctxPink.getTheme());
                activity.starBorderDrawable = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_star_border_purple_24dp, ctxPink.getTheme());
                activity.swapNotFoundDrawable = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_swap_not_found, ctxPink.getTheme());

                activity.volumeIcon.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_volume_up_black_24dp, ctxPink.getTheme()));


                activity.setThemeColors(activity.getResources().getColor(R.color.theme_pink_red_primary),
                        activity.getResources().getColor(R.color.theme_pink_red_primary_dark),
                        activity.swapNotFoundDrawable,
                        activity.getResources().getColor(R.color.colorpi50));


                // "pink" is saved only when the stored or default value differs.
                if (!"pink".equals(activity.preferences.getString("theme_color", "purple"))) {

                    activity.editor.putString("theme_color", "pink");
                    activity.editor.apply();
                }

                break;

        }

    }


    /**
     * Reselecting the current tab does nothing, so the theme is not rebuilt.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    /**
     * Leaving a tab needs no work here, because onTabSelected for the new tab resets the pager and
     * theme.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

}
