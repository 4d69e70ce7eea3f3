/*
 * Builds a static lookup, once at class initialization, from keys of the form "layout/<name>_0" to
 * the matching R.layout id. Callers must pass the full key string. A miss returns null from
 * HashMap.get, and unboxing that null into an int throws a NullPointerException. The map is public
 * and mutable, and it holds exactly the 153 entries put below, grouped by name prefix in
 * alphabetical order.
 */
package app.databinding;

import java.util.HashMap;

import rs.telleza.android.ae.adriatic.R;

public abstract class BindingLayoutIds {
    /**
     * An initial capacity of 153 makes HashMap allocate a 256-slot table with a resize threshold
     * of 192 (256 × 0.75). The 153 puts below therefore never rehash, and 39 more entries would
     * fit before the first resize.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(153);

    static {
        // Nine activity_ layouts. In every entry the text between "layout/" and "_0" is spelled
        // exactly like the R.layout field it maps to, so a new entry needs both parts written to
        // match.
        layoutIds.put("layout/activity_audio_chat_0", R.layout.activity_audio_chat);
        layoutIds.put("layout/activity_gpay_activate_card_0", R.layout.activity_gpay_activate_card);
        layoutIds.put("layout/activity_gpay_manage_card_0", R.layout.activity_gpay_manage_card);
        layoutIds.put("layout/activity_lbs_0", R.layout.activity_lbs);
        layoutIds.put("layout/activity_navigation_0", R.layout.activity_navigation);
        layoutIds.put("layout/activity_pdf_viewer_0", R.layout.activity_pdf_viewer);
        layoutIds.put("layout/activity_permission_denied_0", R.layout.activity_permission_denied);
        layoutIds.put("layout/activity_text_chat_0", R.layout.activity_text_chat);
        layoutIds.put("layout/activity_video_chat_0", R.layout.activity_video_chat);
        // Ten dialog_ layouts. put replaces an existing value, so a repeated key would silently
        // lose the earlier id; with the keys kept in alphabetical order, any repeat would sit
        // right next to its twin.
        layoutIds.put("layout/dialog_action_list_selector_0", R.layout.dialog_action_list_selector);
        layoutIds.put("layout/dialog_action_menu_0", R.layout.dialog_action_menu);
        layoutIds.put("layout/dialog_activation_picker_0", R.layout.dialog_activation_picker);
        layoutIds.put("layout/dialog_alert_0", R.layout.dialog_alert);
        layoutIds.put("layout/dialog_contact_selector_0", R.layout.dialog_contact_selector);
        layoutIds.put("layout/dialog_language_picker_0", R.layout.dialog_language_picker);
        layoutIds.put("layout/dialog_lbs_filter_0", R.layout.dialog_lbs_filter);
        layoutIds.put("layout/dialog_login_0", R.layout.dialog_login);
        layoutIds.put("layout/dialog_pin_0", R.layout.dialog_pin);
        layoutIds.put("layout/dialog_view_pin_0", R.layout.dialog_view_pin);
        // Forty-eight element_ae_ layouts, the largest group. Some names end in _vm and some do
        // not; either way the key just repeats the layout name.
        layoutIds.put("layout/element_ae_actionbar_0", R.layout.element_ae_actionbar);
        layoutIds.put("layout/element_ae_bban_input_text_vm_0", R.layout.element_ae_bban_input_text_vm);
        layoutIds.put("layout/element_ae_button_vm_0", R.layout.element_ae_button_vm);
        layoutIds.put("layout/element_ae_card_swipe_view_pager_0", R.layout.element_ae_card_swipe_view_pager);
        layoutIds.put("layout/element_ae_chart_0", R.layout.element_ae_chart);
        layoutIds.put("layout/element_ae_clipboard_observer_0", R.layout.element_ae_clipboard_observer);
        layoutIds.put("layout/element_ae_contacts_amount_splitter_0", R.layout.element_ae_contacts_amount_splitter);
        layoutIds.put("layout/element_ae_digital_wallet_0", R.layout.element_ae_digital_wallet);
        layoutIds.put("layout/element_ae_exchange_rates_0", R.layout.element_ae_exchange_rates);
        layoutIds.put("layout/element_ae_file_holder_0", R.layout.element_ae_file_holder);
        layoutIds.put("layout/element_ae_group_async_core_ui_0", R.layout.element_ae_group_async_core_ui);
        layoutIds.put("layout/element_ae_group_collapsible_details_0", R.layout.element_ae_group_collapsible_details);
        layoutIds.put("layout/element_ae_group_collapsible_settings_0", R.layout.element_ae_group_collapsible_settings);
        layoutIds.put("layout/element_ae_group_elevated_footer_0", R.layout.element_ae_group_elevated_footer);
        layoutIds.put("layout/element_ae_group_rounded_0", R.layout.element_ae_group_rounded);
        layoutIds.put("layout/element_ae_group_tabs_0", R.layout.element_ae_group_tabs);
        layoutIds.put("layout/element_ae_horizontal_progress_bars_0", R.layout.element_ae_horizontal_progress_bars);
        layoutIds.put("layout/element_ae_horizontal_progress_stepper_0", R.layout.element_ae_horizontal_progress_stepper);
        layoutIds.put("layout/element_ae_icon_selector_0", R.layout.element_ae_icon_selector);
        layoutIds.put("layout/element_ae_image_vm_0", R.layout.element_ae_image_vm);
        layoutIds.put("layout/element_ae_input_amount_vm_0", R.layout.element_ae_input_amount_vm);
        layoutIds.put("layout/element_ae_input_checkbox_vm_0", R.layout.element_ae_input_checkbox_vm);
        layoutIds.put("layout/element_ae_input_date_selector_vm_0", R.layout.element_ae_input_date_selector_vm);
        layoutIds.put("layout/element_ae_input_item_list_selector_0", R.layout.element_ae_input_item_list_selector);
        layoutIds.put("layout/element_ae_input_list_selector_0", R.layout.element_ae_input_list_selector);
        layoutIds.put("layout/element_ae_input_model_reference_0", R.layout.element_ae_input_model_reference);
        layoutIds.put("layout/element_ae_input_radios_vm_0", R.layout.element_ae_input_radios_vm);
        layoutIds.put("layout/element_ae_input_switch_vm_0", R.layout.element_ae_input_switch_vm);
        layoutIds.put("layout/element_ae_input_text_vm_0", R.layout.element_ae_input_text_vm);
        layoutIds.put("layout/element_ae_item_action_0", R.layout.element_ae_item_action);
        layoutIds.put("layout/element_ae_label_html_0", R.layout.element_ae_label_html);
        layoutIds.put("layout/element_ae_label_timer_0", R.layout.element_ae_label_timer);
        layoutIds.put("layout/element_ae_label_vm_0", R.layout.element_ae_label_vm);
        layoutIds.put("layout/element_ae_list_0", R.layout.element_ae_list);
        layoutIds.put("layout/element_ae_notification_0", R.layout.element_ae_notification);
        layoutIds.put("layout/element_ae_number_input_spinner_0", R.layout.element_ae_number_input_spinner);
        layoutIds.put("layout/element_ae_product_swipe_view_pager_0", R.layout.element_ae_product_swipe_view_pager);
        layoutIds.put("layout/element_ae_progress_stepper_0", R.layout.element_ae_progress_stepper);
        layoutIds.put("layout/element_ae_promo_banner_0", R.layout.element_ae_promo_banner);
        layoutIds.put("layout/element_ae_promo_message_0", R.layout.element_ae_promo_message);
        layoutIds.put("layout/element_ae_segmented_input_text_0", R.layout.element_ae_segmented_input_text);
        layoutIds.put("layout/element_ae_separator_vm_0", R.layout.element_ae_separator_vm);
        layoutIds.put("layout/element_ae_simple_list_selector_0", R.layout.element_ae_simple_list_selector);
        layoutIds.put("layout/element_ae_slider_0", R.layout.element_ae_slider);
        layoutIds.put("layout/element_ae_swipe_view_pager_0", R.layout.element_ae_swipe_view_pager);
        layoutIds.put("layout/element_ae_toolbar_0", R.layout.element_ae_toolbar);
        layoutIds.put("layout/element_ae_value_holder_0", R.layout.element_ae_value_holder);
        layoutIds.put("layout/element_ae_webview_vm_0", R.layout.element_ae_webview_vm);
        // Eight element_le_ layouts, sorted after the element_ae_ group because "l" follows "a".
        layoutIds.put("layout/element_le_adaptive_element_0", R.layout.element_le_adaptive_element);
        layoutIds.put("layout/element_le_header_0", R.layout.element_le_header);
        layoutIds.put("layout/element_le_load_more_0", R.layout.element_le_load_more);
        layoutIds.put("layout/element_le_order_0", R.layout.element_le_order);
        layoutIds.put("layout/element_le_selectable_0", R.layout.element_le_selectable);
        layoutIds.put("layout/element_le_swipe_actions_0", R.layout.element_le_swipe_actions);
        layoutIds.put("layout/element_le_transaction_0", R.layout.element_le_transaction);
        layoutIds.put("layout/element_le_unknown_0", R.layout.element_le_unknown);
        // Thirty-four fragment_ layouts. As everywhere in this map, the entries differ only in the
        // name part of the key and the R.layout field.
        layoutIds.put("layout/fragment_action_multiselect_dialog_0", R.layout.fragment_action_multiselect_dialog);
        layoutIds.put("layout/fragment_activation_done_0", R.layout.fragment_activation_done);
        layoutIds.put("layout/fragment_activation_scan_0", R.layout.fragment_activation_scan);
        layoutIds.put("layout/fragment_activation_sms_0", R.layout.fragment_activation_sms);
        layoutIds.put("layout/fragment_adaptive_screen_barcode_scanner_0", R.layout.fragment_adaptive_screen_barcode_scanner);
        layoutIds.put("layout/fragment_adaptive_screen_bottom_navigation_vm_0", R.layout.fragment_adaptive_screen_bottom_navigation_vm);
        layoutIds.put("layout/fragment_adaptive_screen_modal_pull_up_vm_0", R.layout.fragment_adaptive_screen_modal_pull_up_vm);
        layoutIds.put("layout/fragment_adaptive_screen_modal_vm_0", R.layout.fragment_adaptive_screen_modal_vm);
        layoutIds.put("layout/fragment_adaptive_screen_panel_0", R.layout.fragment_adaptive_screen_panel);
        layoutIds.put("layout/fragment_adaptive_screen_parallax_0", R.layout.fragment_adaptive_screen_parallax);
        layoutIds.put("layout/fragment_authorize_consent_0", R.layout.fragment_authorize_consent);
        layoutIds.put("layout/fragment_authorize_payment_0", R.layout.fragment_authorize_payment);
        layoutIds.put("layout/fragment_base_0", R.layout.fragment_base);
        layoutIds.put("layout/fragment_change_pin_0", R.layout.fragment_change_pin);
        layoutIds.put("layout/fragment_generate_mds_0", R.layout.fragment_generate_mds);
        layoutIds.put("layout/fragment_input_pin_0", R.layout.fragment_input_pin);
        layoutIds.put("layout/fragment_login_by_token_0", R.layout.fragment_login_by_token);
        layoutIds.put("layout/fragment_mds_0", R.layout.fragment_mds);
        layoutIds.put("layout/fragment_new_activation_identification_code_0", R.layout.fragment_new_activation_identification_code);
        layoutIds.put("layout/fragment_old_pin_0", R.layout.fragment_old_pin);
        layoutIds.put("layout/fragment_otp_0", R.layout.fragment_otp);
        layoutIds.put("layout/fragment_pin_and_recovery_0", R.layout.fragment_pin_and_recovery);
        layoutIds.put("layout/fragment_recovery_done_0", R.layout.fragment_recovery_done);
        layoutIds.put("layout/fragment_recovery_enter_code_0", R.layout.fragment_recovery_enter_code);
        layoutIds.put("layout/fragment_recovery_input_pin_0", R.layout.fragment_recovery_input_pin);
        layoutIds.put("layout/fragment_recovery_sms_0", R.layout.fragment_recovery_sms);
        layoutIds.put("layout/fragment_recovery_user_id_0", R.layout.fragment_recovery_user_id);
        layoutIds.put("layout/fragment_reset_init_recovery_code_0", R.layout.fragment_reset_init_recovery_code);
        layoutIds.put("layout/fragment_reset_recovery_code_0", R.layout.fragment_reset_recovery_code);
        layoutIds.put("layout/fragment_set_recovery_code_0", R.layout.fragment_set_recovery_code);
        layoutIds.put("layout/fragment_text_chat_0", R.layout.fragment_text_chat);
        layoutIds.put("layout/fragment_text_chat_waiting_0", R.layout.fragment_text_chat_waiting);
        layoutIds.put("layout/fragment_token_confirmation_0", R.layout.fragment_token_confirmation);
        layoutIds.put("layout/fragment_token_scan_0", R.layout.fragment_token_scan);
        // Ten item_ layouts.
        layoutIds.put("layout/item_action_menu_0", R.layout.item_action_menu);
        layoutIds.put("layout/item_contact_0", R.layout.item_contact);
        layoutIds.put("layout/item_file_upload_0", R.layout.item_file_upload);
        layoutIds.put("layout/item_icon_selector_0", R.layout.item_icon_selector);
        layoutIds.put("layout/item_image_button_0", R.layout.item_image_button);
        layoutIds.put("layout/item_lbs_filter_type_0", R.layout.item_lbs_filter_type);
        layoutIds.put("layout/item_lbs_poi_0", R.layout.item_lbs_poi);
        layoutIds.put("layout/item_menu_dialog_0", R.layout.item_menu_dialog);
        layoutIds.put("layout/item_view_page_overlay_0", R.layout.item_view_page_overlay);
        layoutIds.put("layout/item_virtualbranch_button_0", R.layout.item_virtualbranch_button);
        // Twenty-five view_ layouts. They sort before viewholder_ because "_" (0x5F) comes before
        // "h" (0x68) in ASCII order.
        layoutIds.put("layout/view_ae_radio_button_0", R.layout.view_ae_radio_button);
        layoutIds.put("layout/view_card_page_0", R.layout.view_card_page);
        layoutIds.put("layout/view_chart_legend_0", R.layout.view_chart_legend);
        layoutIds.put("layout/view_chart_period_0", R.layout.view_chart_period);
        layoutIds.put("layout/view_column_chart_0", R.layout.view_column_chart);
        layoutIds.put("layout/view_contact_split_0", R.layout.view_contact_split);
        layoutIds.put("layout/view_custom_keyboard_0", R.layout.view_custom_keyboard);
        layoutIds.put("layout/view_floating_snackbar_0", R.layout.view_floating_snackbar);
        layoutIds.put("layout/view_horizontal_column_chart_0", R.layout.view_horizontal_column_chart);
        layoutIds.put("layout/view_horizontal_progress_chart_0", R.layout.view_horizontal_progress_chart);
        layoutIds.put("layout/view_keyboard_input_0", R.layout.view_keyboard_input);
        layoutIds.put("layout/view_lbs_details_0", R.layout.view_lbs_details);
        layoutIds.put("layout/view_lbs_filter_group_0", R.layout.view_lbs_filter_group);
        layoutIds.put("layout/view_lbs_search_0", R.layout.view_lbs_search);
        layoutIds.put("layout/view_line_chart_0", R.layout.view_line_chart);
        layoutIds.put("layout/view_page_view_0", R.layout.view_page_view);
        layoutIds.put("layout/view_product_page_0", R.layout.view_product_page);
        layoutIds.put("layout/view_progress_card_cvv_0", R.layout.view_progress_card_cvv);
        layoutIds.put("layout/view_progress_card_expiration_date_0", R.layout.view_progress_card_expiration_date);
        layoutIds.put("layout/view_progress_card_number_0", R.layout.view_progress_card_number);
        layoutIds.put("layout/view_progress_pin_0", R.layout.view_progress_pin);
        layoutIds.put("layout/view_radio_button_0", R.layout.view_radio_button);
        layoutIds.put("layout/view_segment_0", R.layout.view_segment);
        layoutIds.put("layout/view_semi_circle_progress_chart_0", R.layout.view_semi_circle_progress_chart);
        layoutIds.put("layout/view_snackbar_0", R.layout.view_snackbar);
        // Nine viewholder_ layouts close the map. The capacity of 153 above only sizes the table;
        // it does not cap how many puts may be added here.
        layoutIds.put("layout/viewholder_chat_message_received_0", R.layout.viewholder_chat_message_received);
        layoutIds.put("layout/viewholder_chat_message_sent_0", R.layout.viewholder_chat_message_sent);
        layoutIds.put("layout/viewholder_contact_0", R.layout.viewholder_contact);
        layoutIds.put("layout/viewholder_contact_add_0", R.layout.viewholder_contact_add);
        layoutIds.put("layout/viewholder_contact_header_0", R.layout.viewholder_contact_header);
        layoutIds.put("layout/viewholder_exchange_currency_0", R.layout.viewholder_exchange_currency);
        layoutIds.put("layout/viewholder_promo_message_0", R.layout.viewholder_promo_message);
        layoutIds.put("layout/viewholder_promo_message_large_0", R.layout.viewholder_promo_message_large);
        // This is the last of the 153 entries, so the group counts 9 + 10 + 48 + 8 + 34 + 10 + 25
        // + 9 add up to the whole map.
        layoutIds.put("layout/viewholder_promo_placeholder_0", R.layout.viewholder_promo_placeholder);
    }
}
