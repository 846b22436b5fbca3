package com.salesforce.socialstudio.ui.generic;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.salesforce.designsystem.Icons;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;

import java.util.ArrayList;

/**
 * Helper class for handling appearance related logic.
 *
 */
public class SLDSHelper
{
    /**
     * Update the {@link TextView} to use the light font.
     *
     * @param textView view to update
     */
    public static void updateFontLight(TextView textView)
    {
        // Each call loads a new Typeface from the asset path held in the string resource;
        // createFromAsset throws if that asset is missing.
        textView.setTypeface(Typeface.createFromAsset(SocialStudioApplication.getContext()
                .getResources().getAssets(), SocialStudioApplication.getContext().getString(R.string.standard_font_light)));
    }

    /**
     * Update the {@link EditText} to use the light font.
     *
     * @param editText view to update
     */
    public static void updateFontLight(EditText editText)
    {
        editText.setTypeface(Typeface.createFromAsset(SocialStudioApplication.getContext()
                .getResources().getAssets(), SocialStudioApplication.getContext().getString(R.string.standard_font_light)));
    }

    /**
     * Update the {@link Button} to use the regular font.
     *
     * @param button view to update
     */
    public static void updateFontRegular(Button button)
    {
        button.setTypeface(Typeface.createFromAsset(SocialStudioApplication.getContext().getResources().getAssets(), SocialStudioApplication.getContext().getResources().getString(R.string.standard_font_regular)));
    }

    /**
     * Update the {@link EditText} to use the regular font.
     *
     * @param editText view to update
     */
    public static void updateFontRegular(EditText editText)
    {
        editText.setTypeface(Typeface.createFromAsset(SocialStudioApplication.getContext()
                .getResources().getAssets(), SocialStudioApplication.getContext().getResources().getString(R.string.standard_font_regular)));
    }

    /**
     * Update the {@link TextView} to use the regular font.
     *
     * @param textView view to update
     */
    public static void updateFontRegular(TextView textView)
    {
        textView.setTypeface(Typeface.createFromAsset(SocialStudioApplication.getContext()
                .getResources().getAssets(), SocialStudioApplication.getContext().getResources().getString(R.string.standard_font_regular)));
    }

    /**
     * Update the {@link TextView} to use the bold font.
     *
     * @param textView view to update
     */
    public static void updateFontBold(TextView textView)
    {
        textView.setTypeface(Typeface.createFromAsset(SocialStudioApplication.getContext()
                .getResources().getAssets(), SocialStudioApplication.getContext().getResources().getString(R.string.standard_font_bold)));
    }

    /**
     * Loads the regular font; the {@link SlideUpModalView} itself is left unchanged.
     *
     * @param slideUpModalView view the font is meant for
     */
    public static void updateFontRegular(SlideUpModalView slideUpModalView)
    {

        Typeface.createFromAsset(SocialStudioApplication.getContext()
                        .getResources().getAssets(),
                SocialStudioApplication.getContext().getResources().getString(R.string.standard_font_regular));

    }

    /**
     * Update the tab layout font
     *
     * @param tabs tab layout whose tab titles get the regular font
     */
    public static void updateTabLayoutFont(TabLayout tabs)
    {

        // Assumes the TabLayout's first child is a ViewGroup holding one ViewGroup per tab; any
        // other structure throws ClassCastException. Only tabs present at call time change, so
        // call this after the tabs are added.
        ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++)
        {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++)
            {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView)
                {
                    // A new Typeface is loaded for every TextView found.
                    Typeface typeface = Typeface.createFromAsset(
                            SocialStudioApplication.getContext().getResources().getAssets(),
                            SocialStudioApplication.getContext().getString(R.string.standard_font_regular)
                    );

                    ((TextView) tabViewChild).setTypeface(typeface);
                }
            }
        }
    }

    /**
     * Handle our custom font on the menu items
     */
    public static void updateMenuItemFont(Menu menu)
    {
        // An empty menu is left as it is. Only one level of submenu is walked, and submenu items
        // are styled before their parent item.
        for (int i = 0; i < menu.size(); i++)
        {
            MenuItem menuItem = menu.getItem(i);
            SubMenu subMenu = menuItem.getSubMenu();
            //If the menu item has submenu, we will also change the font of the submenu item
            if (subMenu != null && subMenu.size() > 0)
            {
                for (int j = 0; j < subMenu.size(); j++)
                {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyFontToMenuItem(subMenuItem);
                }
            }
            // applyFontToMenuItem uses the bold font, not the regular one.
            applyFontToMenuItem(menuItem);
        }
    }

    /**
     * Handle our custom font on the menu items
     */
    public static void updateMenuItemFontRegular(Menu menu)
    {
        for (int i = 0; i < menu.size(); i++)
        {
            MenuItem menuItem = menu.getItem(i);
            SubMenu subMenu = menuItem.getSubMenu();

            //If the menu item has submenu, we will also change the font of the submenu item
            if (subMenu != null && subMenu.size() > 0)
            {
                for (int j = 0; j < subMenu.size(); j++)
                {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    SLDSHelper.applyRegularFontToMenuItem(subMenuItem);
                }
            }
            // Same walk as updateMenuItemFont, but with the regular font.
            SLDSHelper.applyRegularFontToMenuItem(menuItem);
        }
    }

    /**
     * Handle our custom font for {@link NavigationView}
     */
    public static void updateMenuItemFont(NavigationView navigationView)
    {
        // Same walk as updateMenuItemFont(Menu), applied to this view's menu; every item gets the
        // bold font.
        Menu menu = navigationView.getMenu();
        for (int i = 0; i < menu.size(); i++)
        {
            MenuItem menuItem = menu.getItem(i);
            SubMenu subMenu = menuItem.getSubMenu();
            //If the menu item has submenu, we will also change the font of the submenu item
            if (subMenu != null && subMenu.size() > 0)
            {
                for (int j = 0; j < subMenu.size(); j++)
                {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyFontToMenuItem(subMenuItem);
                }
            }
            applyFontToMenuItem(menuItem);
        }
    }

    /**
     * Applies regular font to menu item
     *
     * @param menuItem item to apply the font to
     */
    private static void applyRegularFontToMenuItem(MenuItem menuItem)
    {
        Typeface font = Typeface.createFromAsset(SocialStudioApplication.getContext().getResources().getAssets(),
                SocialStudioApplication.getContext().getString(R.string.standard_font_regular));
        // The item's title must not be null. The span covers the whole title, and
        // INCLUSIVE_INCLUSIVE also covers text later inserted at either end.
        SpannableString mNewTitle = new SpannableString(menuItem.getTitle());
        mNewTitle.setSpan(new CustomTypeFaceSpan("", font), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        menuItem.setTitle(mNewTitle);
    }

    /**
     * Applies custom font to menu item
     *
     * @param menuItem item to apply the font to
     */
    public static void applyFontToMenuItem(MenuItem menuItem)
    {
        Typeface font = Typeface.createFromAsset(SocialStudioApplication.getContext().getResources().getAssets(),
                SocialStudioApplication.getContext().getString(R.string.standard_font_bold));
        SpannableString mNewTitle = new SpannableString(menuItem.getTitle());
        // Same wrapping as applyRegularFontToMenuItem; only the font differs.
        mNewTitle.setSpan(new CustomTypeFaceSpan("", font), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        menuItem.setTitle(mNewTitle);
    }

    /**
     * Sets the icon from {@link Icons.UtilityIcons} as a bitmap in the default text color
     *
     * @param image     {@link ImageButton} to apply icon to
     * @param iconName  {@link Icons.UtilityIcons}
     * @param dimension R.dimension
     */
    public static void setIcon(ImageButton image, Icons.UtilityIcons iconName, int dimension)
    {
        // dimension is a dimen resource id, turned into whole pixels. The tint is the default text
        // color. This overload sets a bitmap; the MenuItem and ImageView overloads set a drawable.
        image.setImageBitmap(Icons.getBitmap(
                SocialStudioApplication.getContext(),
                iconName,
                SocialStudioApplication.getContext().getResources().getDimensionPixelSize(dimension),
                ContextCompat.getColor(SocialStudioApplication.getContext(), R.color.text_default)
        ));
    }

    /**
     * Sets the menu item icon using {@link Icons.UtilityIcons}
     *
     * @param menuItem  {@link MenuItem} to set the icon
     * @param iconName  {@link Icons.UtilityIcons}
     * @param dimension R.dimension
     */
    public static void setIcon(MenuItem menuItem, Icons.UtilityIcons iconName, int dimension)
    {
        menuItem.setIcon(Icons.getDrawable(
                SocialStudioApplication.getContext(),
                iconName,
                SocialStudioApplication.getContext().getResources().getDimensionPixelSize(dimension),
                ContextCompat.getColor(SocialStudioApplication.getContext(), R.color.text_default)
        ));
    }

    /**
     * Sets the icon from {@link Icons.UtilityIcons}
     *
     * @param image     {@link ImageView} to apply icon to
     * @param iconName  {@link Icons.UtilityIcons}
     * @param dimension R.dimension
     */
    public static void setIcon(ImageView image, Icons.UtilityIcons iconName, int dimension)
    {
        image.setImageDrawable(Icons.getDrawable(
                SocialStudioApplication.getContext(),
                iconName,
                SocialStudioApplication.getContext().getResources().getDimensionPixelSize(dimension),
                ContextCompat.getColor(SocialStudioApplication.getContext(), R.color.text_default)
        ));
    }

    /**
     * Sets the light icon from {@link Icons.UtilityIcons}
     *
     * @param menuItem     {@link MenuItem} to apply icon to
     * @param iconName  {@link Icons.UtilityIcons}
     * @param dimension R.dimension
     */
    public static void setUtilityIconLight(MenuItem menuItem, Icons.UtilityIcons iconName, int dimension)
    {
        // The Light variants tint with background_primary instead of text_default.
        menuItem.setIcon(Icons.getDrawable(
                SocialStudioApplication.getContext(),
                iconName,
                SocialStudioApplication.getContext().getResources().getDimensionPixelSize(dimension),
                ContextCompat.getColor(SocialStudioApplication.getContext(), R.color.background_primary)
        ));
    }

    /**
     * Sets the icon from {@link Icons.CustomIcons}
     *
     * @param image        {@link ImageView} to apply icon to
     * @param iconName     {@link Icons.CustomIcons}
     * @param dimension    R.dimension
     */
    public static void setCustomIconLight(ImageView image, Icons.CustomIcons iconName, int dimension)
    {
        image.setImageBitmap(Icons.getBitmap(
                SocialStudioApplication.getContext(),
                iconName,
                SocialStudioApplication.getContext().getResources().getDimensionPixelSize(dimension),
                ContextCompat.getColor(SocialStudioApplication.getContext(), R.color.background_primary)
        ));
    }

    /**
     * Sets the icon from {@link Icons.StandardIcons}
     *
     * @param menuItem     {@link MenuItem} to apply icon to
     * @param iconName     {@link Icons.StandardIcons}
     * @param dimension    R.dimension
     */
    public static void setStandardIcon(MenuItem menuItem, Icons.StandardIcons iconName, int dimension)
    {
        menuItem.setIcon(Icons.getDrawable(
                SocialStudioApplication.getContext(),
                iconName,
                SocialStudioApplication.getContext().getResources().getDimensionPixelSize(dimension),
                ContextCompat.getColor(SocialStudioApplication.getContext(), R.color.text_default)
        ));
    }

    /**
     * Sets the icon from {@link Icons.StandardIcons}
     *
     * @param image        {@link ImageView} to apply icon to
     * @param iconName     {@link Icons.StandardIcons}
     * @param dimension    R.dimension
     */
    public static void setStandardIcon(ImageView image, Icons.StandardIcons iconName, int dimension)
    {
        image.setImageDrawable(Icons.getDrawable(
                SocialStudioApplication.getContext(),
                iconName,
                SocialStudioApplication.getContext().getResources().getDimensionPixelSize(dimension),
                ContextCompat.getColor(SocialStudioApplication.getContext(), R.color.text_default)
        ));
    }

    /**
     * Sets the icon from {@link Icons.ActionIcons}
     *
     * @param image        {@link ImageView} to apply icon to
     * @param iconName     {@link Icons.ActionIcons}
     * @param dimension    R.dimension
     */
    public static void setActionIcon(ImageView image, Icons.ActionIcons iconName, int dimension)
    {
        image.setImageDrawable(Icons.getDrawable(
                SocialStudioApplication.getContext(),
                iconName,
                SocialStudioApplication.getContext().getResources().getDimensionPixelSize(dimension),
                ContextCompat.getColor(SocialStudioApplication.getContext(), R.color.text_default)
        ));
    }

    /**
     * Sets the {@link AlertDialog} title, message & button fonts
     *
     * @param alertDialog dialog
     */
    public static void updateAlertDialogFont(AlertDialog alertDialog)
    {
        // The title id is not in android.R.id, so it is looked up by name in the android package.
        // Each view below is null-checked because any of them may be absent.
        int alertTitleId = SocialStudioApplication.getContext().getResources().getIdentifier("alertTitle", "id", "android");

        // These views exist only once the dialog has been created, e.g. by show(). Called earlier,
        // every lookup gives null and nothing changes.
        TextView alertTitle = alertDialog.findViewById(alertTitleId);
        if (alertTitle != null)
        {
            SLDSHelper.updateFontBold(alertTitle);
            // setTextSize(float) takes scaled pixels (sp).
            alertTitle.setTextSize(18);
        }

        TextView alertMessage = alertDialog.findViewById(android.R.id.message);
        if (alertMessage != null)
        {
            SLDSHelper.updateFontRegular(alertMessage);
        }

        // button1, button2 and button3 are the positive, negative and neutral buttons.
        TextView positiveButton = alertDialog.findViewById(android.R.id.button1);
        if (positiveButton != null)
        {
            SLDSHelper.updateFontRegular(positiveButton);
            positiveButton.setTextSize(12);
        }

        TextView negativeButton = alertDialog.findViewById(android.R.id.button2);
        if (negativeButton != null)
        {
            SLDSHelper.updateFontRegular(negativeButton);
            negativeButton.setTextSize(12);
        }

        TextView neutralButton = alertDialog.findViewById(android.R.id.button3);
        if (neutralButton != null)
        {
            SLDSHelper.updateFontRegular(neutralButton);
            neutralButton.setTextSize(12);
        }
    }

    /**
     * Creates an adapter whose items use the regular font and default text color
     *
     * @param multiChoiceItems New list of items with new formatting
     * @return new adapter
     */
    public static ArrayAdapter<String> updateAlertChoiceListDialogFont(ArrayList<String> multiChoiceItems)
    {
        // The adapter keeps the caller's list, so changes made through the adapter also change
        // that list. Items are built with the application context.
        return new ArrayAdapter<String>(SocialStudioApplication.getContext(), R.layout.alert_layout, multiChoiceItems)
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                // The cast needs the item layout's root to be a TextView. A new Typeface is loaded
                // every time a row is bound.
                TextView itemView = (TextView) super.getView(position, convertView, parent);
                SLDSHelper.updateFontRegular(itemView);
                itemView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_default));
                return itemView;
            }
        };
    }

    /**
     * Creates an adapter whose items use the regular font and default text color
     *
     * @param items New list of items with new formatting
     * @return new adapter
     */
    public static ArrayAdapter<String> updateAlertListDialogFont(ArrayList<String> items)
    {
        // simple_list_item_1 has a TextView root, so the cast below holds.
        return new ArrayAdapter<String>(SocialStudioApplication.getContext(), android.R.layout.simple_list_item_1, items)
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                TextView itemView = (TextView) super.getView(position, convertView, parent);
                SLDSHelper.updateFontRegular(itemView);
                itemView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_default));
                return itemView;
            }
        };
    }
}
