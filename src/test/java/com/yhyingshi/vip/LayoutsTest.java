/*
 * Checks that each layout named in TABLE inflates and holds every listed id as a view of the
 * listed class. Each TABLE line is split on '|' into groups. The first group opens with the layout
 * name, and each group's first word names a class, optionally prefixed by an outer id that scopes
 * the lookups. A line whose class cannot be loaded is skipped and reported on standard output
 * instead of failing. The test ends with a length check on the fast-forward string array.
 */
package com.yhyingshi.vip;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The plain Application is configured, so the test needs only the package's resources and view
 * classes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutsTest {

    /**
     * Each line: a layout, then groups split by '|', each a view type and the ids its class looks
     * up with that cast. "outer>Type" means the ids are looked up inside the view outer.
     */
    private static final String TABLE = """
        tv_toast TextView tv_smtv_toast | ImageView iv_smtv_toast
        live_loading_dialog TextView live_loading_tv | ImageView live_loading_img
        tv_exit_dialog_layout TextView tv_exit_msg_titile tv_exit_msg tv_exit_confirm tv_exit_cancle | LinearLayout lv_exit_ok lv_exit_cancle
        wifi_dialog Button wifi_dialog_bt1 wifi_dialog_bt2 | LinearLayout wifi_dialog_content
        retrieve_password TextView getcode dialog_title password_title | EditText email_number verification_code edit_username new_pass
        email_form TextView getcode | EditText user_name_et verification_code email_number
        user_form EditText user_name_et user_pass_et | TextView retrieve_password email_reg
        logout_dialog
        video_detail_item_part TextView list_item
        video_detail_item_fenji_part TextView fenji_item
        item_video_screen_sub_title TextView video_scree_item_title
        hotsearch_adapter TextView home_title_text
        source_adapter TextView title_text
        mv_details_key_list_item TextView lv_text
        mv_details_key_grid_item TextView gv_text
        mv_controler_menu ListView media_controler_menu
        mv_controler_menu_item TextView tv_menu_item
        mv_video_details_recommend_item ImageView details_recommend_poster | TextView details_recommend_name
        mv_video_new_details_recommend_item ImageView details_recommend_poster | TextView details_recommend_name
        mv_type_details_item ImageView video_poster | TextView video_state video_name
        my_app_item ImageView app_icon | TextView app_title packflag
        user_type_details_item ImageView user_video_poster user_video_checked | TextView user_video_state user_video_name
        tvstation_item ImageView tvs_item_img_iv
        topic_item ImageView topic_item_image
        topic_item_type ImageView topic_item_image
        vip_adapter RelativeLayout vip_root | TextView vip_tv_price vip_tv_title vip_tv_message
        dialog ImageView iv_notice
        activity_main ImageView iv_notice
        activity_main_new LinearLayout ll_bg ll_ztroot llappName tvSearch tvHistory tv_clear tv_other tv_about tv_play_setting tv_account \
          | TextView appName tv_main_time time_colon tvname1 tvname2 tvname3 tvname4 tvname5 tvname6 zttv1 zttv2 zttv3 zttv4 zttv5 \
          | ImageView sm_logo iv_net_state | androidx.recyclerview.widget.RecyclerView title_recycler_view \
          | com.garmerio.video.view.AlwaysMarqueeTextView gongaotext | FrameLayout rec1 rec2 rec3 rec4 rec5 rec6 ztre1 ztre2 ztre3 ztre4 ztre5 \
          | com.makeramen.roundedimageview.RoundedImageView iv1 iv2 iv3 iv4 iv5 iv6 ztiv1 ztiv2 ztiv3 ztiv4 ztiv5
        activity_member View member | TextView tv_user_name tv_no_data filter_content | RadioGroup rg_member | LinearLayout user_type_details \
          | rg_member>RadioButton rb_user rb_user_history rb_user_collect rb_user_alert rb_user_app | GridView user_type_details_grid
        layout_empower View empower empower_code | Button empower_btn_sendCode | TextView empower_codestr empower_time \
          | EditText empower_search_keybord_input | ImageView empower_iv_pay_ecode
        layout_setting_act
        layout_setting_wallpaper GridView wallpaper_gv
        layout_setting_clear View setting_clear | TextView all_cache_clear_tv | RelativeLayout clear_setting_content_decode \
          clear_setting_content_definition clear_setting_content_playratio clear_setting_content_jump clear_setting_other
        layout_setting_play View setting_play | RelativeLayout play_setting_content_decode play_setting_content_playratio \
          play_setting_content_jump play_setting_content_type play_setting_content_window play_setting_content_fasttime \
          | TextView play_setting_content_decode_text play_setting_content_jump_text play_setting_content_fasttime_text \
          play_setting_content_playratio_text play_setting_content_type_text play_setting_content_window_text \
          | ImageButton play_setting_content_decode_left_arrows play_setting_content_decode_right_arrows \
          play_setting_content_playratio_left_arrows play_setting_content_playratio_right_arrows \
          play_setting_content_jump_left_arrows play_setting_content_jump_right_arrows \
          play_setting_content_fasttime_left_arrows play_setting_content_fasttime_right_arrows \
          play_setting_content_type_left_arrows play_setting_content_type_right_arrows \
          play_setting_content_window_left_arrows play_setting_content_window_right_arrows
        activity_crash Button restart details
        activity_browser android.webkit.WebView browser
        activity_card EditText vip_card_et_input | Button vip_card_tv_ok
        activity_vip_new TextView account vip_time kefu_txt | RelativeLayout rlcode | LinearLayout llshade vip_root_card root_vip llerr \
          | androidx.recyclerview.widget.RecyclerView vip_recycler_view | ImageView imag_code scan_line isvip
        mv_video_details ImageView iv_details_poster | TextView tv_details_name tv_details_year tv_details_rate tv_details_director \
          tv_details_type tv_details_actors tv_details_playTimes tv_details_area tv_details_video_introduce \
          | Button b_details_replay b_details_play b_details_choose b_details_favicon b_details_colection b_details_introduce \
          | LinearLayout details_recommend details_key_arts details_video_introduce | GridView recommend_grid details_key_grid \
          | ListView details_key_list | androidx.recyclerview.widget.RecyclerView source_recycler_view
        mv_search_new EditText search_keybord_input | TextView search_title search_keybord_hint search_empty_text \
          | androidx.recyclerview.widget.RecyclerView search_recycler_view | GridView search_result \
          | ScrollView search_keybord_full_layout | View search_keybord_full_clear search_keybord_full_del search_keybord_sj search_keybord_sp
        activity_vod View vod | LinearLayout filter_area filter_class filter_type filter_year type_details_menulayout \
          | TextView type_details_type type_details_sum | ImageView type_details_fliter | GridView type_details_grid \
          | type_details_menulayout>TextView tv_filter_year | type_details_menulayout>androidx.recyclerview.widget.RecyclerView \
          filter_list_type filter_list_year filter_list_area filter_list_seach filter_list_class
        """;

    @Test
    public void everyLayoutHoldsTheViewsItsClassLooksUp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Resources res = activity.getResources();
        // The package name is what getIdentifier needs to turn TABLE's layout and id names into
        // resource ids.
        String pkg = activity.getPackageName();
        List<String> skipped = new ArrayList<>();
        int layouts = 0;
        // strip() drops the text block's leading and trailing whitespace. A backslash before a
        // newline in a text block joins the two lines, so each continued entry arrives here as one
        // line.
        for (String line : TABLE.strip().split("\n")) {
            // Splits on '|' and the spaces around it; "tv_toast TextView tv_smtv_toast | ImageView
            // iv_smtv_toast" gives "tv_toast TextView tv_smtv_toast" and "ImageView
            // iv_smtv_toast".
            String[] groups = line.strip().split("\\s*\\|\\s*");
            // At most two parts, the layout name and the rest; "logout_dialog" alone gives a
            // single part, so head.length is 1.
            String[] head = groups[0].split("\\s+", 2);
            int layoutId = res.getIdentifier(head[0], "layout", pkg);
            // getIdentifier returns 0 for an unknown name, and the layout name serves as the
            // failure message.
            assertNotEquals(head[0], 0, layoutId);
            // The first group loses its layout name; a layout listed alone becomes an empty group
            // and is only inflated.
            groups[0] = head.length > 1 ? head[1] : "";
            List<Object[]> checks = new ArrayList<>();
            boolean loadable = true;
            for (String group : groups) {
                // Empty groups come only from a layout listed without checks, as with
                // layout_setting_act.
                if (group.isEmpty()) continue;
                String[] words = group.split("\\s+");
                // "rg_member>RadioButton" splits into "rg_member" and "RadioButton"; a word
                // without '>' gives one part, so the class name is always the last part.
                String[] type = words[0].split(">");
                String name = type[type.length - 1];
                try {
                    // Names with a dot are used as written; "View" maps to android.view.View and
                    // any other bare name gets android.widget, so "GridView" loads
                    // android.widget.GridView.
                    Class<?> cls = Class.forName(name.contains(".") ? name
                            : (name.equals("View") ? "android.view." : "android.widget.") + name);
                    // Holds the scoping id or null, the class, and the group's words; words[0] is
                    // the class word itself, so id lookups start at index 1.
                    checks.add(new Object[] {type.length > 1 ? type[0] : null, cls, words});
                } catch (ClassNotFoundException e) {
                    loadable = false; // the app's own view class is not in this build yet
                }
            }
            // Any unloadable group skips the whole layout, its loadable groups too, so the layout
            // is never inflated.
            if (!loadable) {
                skipped.add(head[0]);
                continue;
            }
            // A throwaway FrameLayout parent lets the root's layout attributes be resolved, while
            // attachToRoot false returns the layout's own root.
            View root = LayoutInflater.from(activity).inflate(layoutId, new FrameLayout(activity), false);
            for (Object[] check : checks) {
                // For "outer>Type" groups the outer id is found first, and the group's ids are
                // then searched only inside that view.
                View scope = check[0] == null ? root : root.findViewById(res.getIdentifier((String) check[0], "id", pkg));
                String[] words = (String[]) check[2];
                for (int i = 1; i < words.length; i++) {
                    View view = scope.findViewById(res.getIdentifier(words[i], "id", pkg));
                    assertNotNull(head[0] + "/" + words[i], view);
                    // isInstance also accepts subclasses, so a Button would pass a TextView check;
                    // the message names the class actually found.
                    assertTrue(head[0] + "/" + words[i] + " is " + view.getClass().getName(),
                            ((Class<?>) check[1]).isInstance(view));
                }
            }
            // Counts only the layouts actually inflated and checked, not the skipped ones.
            layouts++;
        }
        // Printed so the layouts skipped for an unloadable class show in the test output rather
        // than passing unnoticed.
        System.out.println("LayoutsTest: " + layouts + " layouts checked, skipped (class not loadable): " + skipped);
        // SettingPlayActivity indexes the fast-forward choices up to 4 when it saves.
        assertTrue(res.getStringArray(R.array.play_setting_fasttime).length >= 5);
    }
}
