package tcp.client_4.designerscripts;

//B4J=false
public class LS_main_4{

/**
 * Lays out a panel and four pairs of name and temperature labels, scaling all views at rate 0.3
 * before overriding chosen bounds as fractions of width and height.
 */
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

		// The panel covers the lower 80 percent: with height 1000 it starts at 200 and is 800
		// tall.
		views.get("panel_main_4").vw.setTop((int)(0.2d * height));
views.get("panel_main_4").vw.setLeft((int)(0d * width));
views.get("panel_main_4").vw.setWidth((int)(1.0d * width));
views.get("panel_main_4").vw.setHeight((int)(0.8d * height));

// Only left and width are set, so each label's top and height stay as scaleAll left them;
// temperature labels run from 0.2 to 0.95 of the width, name labels from 0.05 to 0.95.
views.get("label_temp_1_4").vw.setLeft((int)(0.2d * width));
views.get("label_temp_1_4").vw.setWidth((int)(0.75d * width));

views.get("label_name_1_4").vw.setLeft((int)(0.05d * width));
views.get("label_name_1_4").vw.setWidth((int)(0.9d * width));

views.get("label_temp_2_4").vw.setLeft((int)(0.2d * width));
views.get("label_temp_2_4").vw.setWidth((int)(0.75d * width));

views.get("label_name_2_4").vw.setLeft((int)(0.05d * width));
views.get("label_name_2_4").vw.setWidth((int)(0.9d * width));

views.get("label_temp_3_4").vw.setLeft((int)(0.2d * width));
views.get("label_temp_3_4").vw.setWidth((int)(0.75d * width));

views.get("label_name_3_4").vw.setLeft((int)(0.05d * width));
views.get("label_name_3_4").vw.setWidth((int)(0.9d * width));

views.get("label_temp_4_4").vw.setLeft((int)(0.2d * width));
views.get("label_temp_4_4").vw.setWidth((int)(0.75d * width));

views.get("label_name_4_4").vw.setLeft((int)(0.05d * width));
views.get("label_name_4_4").vw.setWidth((int)(0.9d * width));

}
}
