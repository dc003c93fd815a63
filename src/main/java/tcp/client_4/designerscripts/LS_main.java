/*
 * Lays out the main screen by first letting the layout builder scale every view at rate 0.3, then
 * overwriting each named view's position and size as fractions of the given width and height. Rows
 * stack down the screen: five labels across the top, a full-width status label, a Wi-Fi row split
 * between two labels, then a panel filling the lower 80 percent. Each named key must exist in the
 * map, because get returns null for a missing key and reading vw would then throw.
 */
package tcp.client_4.designerscripts;

//B4J=false
public class LS_main{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// Scaling runs before the explicit setters below, which replace the scaled bounds of these views;
// any view not named here keeps only its scaled values.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
		// The int cast truncates: with height 800 the top is 8 and the height is 48 pixels.
		views.get("label_start").vw.setTop((int)(0.01d * height));
views.get("label_start").vw.setLeft((int)(0.01d * width));
views.get("label_start").vw.setHeight((int)(0.06d * height));
views.get("label_start").vw.setWidth((int)(0.18d * width));

// The term labels start at 0.21, 0.41, 0.61 and 0.81 of the width, each 0.18 wide, so neighbours
// sit 0.02 apart and the last ends at 0.99.
views.get("label_term_1").vw.setTop((int)(0.01d * height));
views.get("label_term_1").vw.setLeft((int)(0.21d * width));
views.get("label_term_1").vw.setHeight((int)(0.06d * height));
views.get("label_term_1").vw.setWidth((int)(0.18d * width));

views.get("label_term_2").vw.setTop((int)(0.01d * height));
views.get("label_term_2").vw.setLeft((int)(0.41d * width));
views.get("label_term_2").vw.setHeight((int)(0.06d * height));
views.get("label_term_2").vw.setWidth((int)(0.18d * width));

views.get("label_term_3").vw.setTop((int)(0.01d * height));
views.get("label_term_3").vw.setLeft((int)(0.61d * width));
views.get("label_term_3").vw.setHeight((int)(0.06d * height));
views.get("label_term_3").vw.setWidth((int)(0.18d * width));

views.get("label_term_4").vw.setTop((int)(0.01d * height));
views.get("label_term_4").vw.setLeft((int)(0.81d * width));
views.get("label_term_4").vw.setHeight((int)(0.06d * height));
views.get("label_term_4").vw.setWidth((int)(0.18d * width));

views.get("label_stan_polaczenia_z_kts_101").vw.setTop((int)(0.08d * height));
views.get("label_stan_polaczenia_z_kts_101").vw.setLeft((int)(0.0d * width));
views.get("label_stan_polaczenia_z_kts_101").vw.setHeight((int)(0.06d * height));
views.get("label_stan_polaczenia_z_kts_101").vw.setWidth((int)(1.0d * width));


// Both Wi-Fi labels share the 0.14 row and meet at 0.8 of the width with no gap.
views.get("label_wifi_ssid").vw.setTop((int)(0.14d * height));
views.get("label_wifi_ssid").vw.setLeft((int)(0d * width));
views.get("label_wifi_ssid").vw.setHeight((int)(0.06d * height));
views.get("label_wifi_ssid").vw.setWidth((int)(0.8d * width));


views.get("label_wifi_strength").vw.setTop((int)(0.14d * height));
views.get("label_wifi_strength").vw.setLeft((int)(0.8d * width));
views.get("label_wifi_strength").vw.setHeight((int)(0.06d * height));
views.get("label_wifi_strength").vw.setWidth((int)(0.2d * width));

views.get("panel_main").vw.setTop((int)(0.2d * height));
views.get("panel_main").vw.setLeft((int)(0d * width));
views.get("panel_main").vw.setHeight((int)(0.8d * height));
views.get("panel_main").vw.setWidth((int)(1.01d * width));

// These fractions use the same screen width and height as every other view, not the size of
// panel_main.
views.get("label_main").vw.setTop((int)(0.05d * height));
views.get("label_main").vw.setLeft((int)(0.05d * width));
views.get("label_main").vw.setHeight((int)(0.7d * height));
views.get("label_main").vw.setWidth((int)(0.9d * width));

}
}
