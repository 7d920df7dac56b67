/*
 * Static lookup from layout keys to integer layout resource ids, filled once when the class loads.
 * Each key has the form "layout/name_0", or "layout-sw600dp/name_0" for the qualified variant.
 * HashMap.get returns null for any key not listed.
 */
package app.databinding;

import java.util.HashMap;

public abstract class LayoutIdMap {
    public static final HashMap layoutIds;
    static {
        HashMap hashMap = new HashMap(29);
        layoutIds = hashMap;
        hashMap.put("layout/cast_player_expanded_0", 2131558437);
        hashMap.put("layout/component_user_birthdate_register_0", 2131558446);
        hashMap.put("layout/component_user_email_register_0", 2131558447);
        hashMap.put("layout/component_user_gender_register_0", 2131558448);
        hashMap.put("layout/component_user_name_register_0", 2131558449);
        hashMap.put("layout/component_user_password_register_0", 2131558450);
        hashMap.put("layout/error_view_0", 2131558474);
        hashMap.put("layout/fragment_avatar_chooser_0", 2131558488);
        hashMap.put("layout/fragment_change_password_0", 2131558489);
        hashMap.put("layout/fragment_confirm_email_result_0", 2131558490);
        hashMap.put("layout/fragment_contact_0", 2131558491);
        hashMap.put("layout/fragment_detail_radio_0", 2131558492);
        hashMap.put("layout/fragment_detail_search_0", 2131558493);
        // The sw600dp and default filter layouts resolve to the same id, so one boxed Integer is
        // shared by both keys. A lookup of either "layout-sw600dp/fragment_filter_0" or
        // "layout/fragment_filter_0" returns this value.
        Integer filterLayoutId = 2131558496;
        hashMap.put("layout-sw600dp/fragment_filter_0", filterLayoutId);
        hashMap.put("layout/fragment_filter_0", filterLayoutId);
        hashMap.put("layout/fragment_help_page_0", 2131558497);
        hashMap.put("layout/fragment_login_0", 2131558498);
        hashMap.put("layout/fragment_podcast_detail_0", 2131558502);
        hashMap.put("layout/fragment_register_0", 2131558503);
        hashMap.put("layout/fragment_register_result_0", 2131558504);
        hashMap.put("layout/fragment_remove_account_0", 2131558505);
        hashMap.put("layout/fragment_search_0", 2131558506);
        hashMap.put("layout/fragment_search_podcast_detail_0", 2131558507);
        hashMap.put("layout/fragment_update_0", 2131558510);
        hashMap.put("layout/fragment_user_menu_0", 2131558512);
        hashMap.put("layout/fragment_user_profile_0", 2131558513);
        hashMap.put("layout/podcast_player_collapsed_0", 2131558571);
        hashMap.put("layout/podcast_player_expanded_0", 2131558572);
        hashMap.put("layout/view_media_route_button_0", 2131558603);
    }
}
