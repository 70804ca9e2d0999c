/*
 * Maps layout resource ids and root-view tag strings to the binding classes of thirteen item
 * layouts. getDataBinder checks a view's tag against the one string expected for the requested
 * layout before it constructs the binding. getLayoutId does the reverse lookup from tag to layout
 * id. convertBrIdToString turns an integer id into a name by its index in the static
 * InnerBrLookup.sKeys array. None of the methods keeps state between calls, so they can be called
 * in any order.
 */
package android.databinding;

import android.view.View;

import com.pridalin.deedmarket.databinding.AdminItemCarBinding;
import com.pridalin.deedmarket.databinding.ItemAdminCarBinding;
import com.pridalin.deedmarket.databinding.ItemBookingBinding;
import com.pridalin.deedmarket.databinding.ItemCarBinding;
import com.pridalin.deedmarket.databinding.ItemChatBinding;
import com.pridalin.deedmarket.databinding.ItemDetailsBinding;
import com.pridalin.deedmarket.databinding.ItemFeaturesBinding;
import com.pridalin.deedmarket.databinding.ItemImageBinding;
import com.pridalin.deedmarket.databinding.ItemMessageBinding;
import com.pridalin.deedmarket.databinding.ItemMessageMeBinding;
import com.pridalin.deedmarket.databinding.ItemNotifBinding;
import com.pridalin.deedmarket.databinding.ItemOrderBinding;
import com.pridalin.deedmarket.databinding.ItemPartBinding;

/**
 * Each layout name appears in both getDataBinder and getLayoutId, so adding or removing a layout
 * means editing both switches and importing its binding class.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // A layoutId matching none of the cases skips the switch and reaches the null return at the
    // end.
    switch(layoutId) {
      case  com.pridalin.deedmarket.R.layout.admin_item_car:{
          // Every case first reads the root view's tag, because that tag is what confirms the view
          // came from the layout the id names.
          final Object tag = view.getTag();
          // A missing tag throws RuntimeException, which is a different exception from the
          // IllegalArgumentException thrown for a tag that is present but wrong.
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // Calling equals on the literal means a non-String tag does not match and goes to the
          // throw. For example, a view tagged "layout/item_car_0" passed with the admin_item_car
          // id throws IllegalArgumentException.
          if ("layout/admin_item_car_0".equals(tag)) {
            return new AdminItemCarBinding(component, view);
          }
          // The message includes the received tag, so a mismatch shows which layout the view
          // actually came from.
          throw new IllegalArgumentException("The tag for admin_item_car is invalid. Received: " + tag);
      }
      case  com.pridalin.deedmarket.R.layout.item_admin_car:{
          final Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_admin_car_0".equals(tag)) {
            return new ItemAdminCarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_admin_car is invalid. Received: " + tag);
      }
      case  com.pridalin.deedmarket.R.layout.item_booking:{
          final Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_booking_0".equals(tag)) {
            return new ItemBookingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_booking is invalid. Received: " + tag);
      }
      case  com.pridalin.deedmarket.R.layout.item_car:{
          final Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_car_0".equals(tag)) {
            return new ItemCarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_car is invalid. Received: " + tag);
      }
      case  com.pridalin.deedmarket.R.layout.item_chat:{
          final Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_chat_0".equals(tag)) {
            return new ItemChatBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat is invalid. Received: " + tag);
      }
      case  com.pridalin.deedmarket.R.layout.item_details:{
          final Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_details_0".equals(tag)) {
            return new ItemDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_details is invalid. Received: " + tag);
      }
      case  com.pridalin.deedmarket.R.layout.item_features:{
          final Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_features_0".equals(tag)) {
            return new ItemFeaturesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_features is invalid. Received: " + tag);
      }
      case  com.pridalin.deedmarket.R.layout.item_image:{
          final Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_image_0".equals(tag)) {
            return new ItemImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
      }
      case  com.pridalin.deedmarket.R.layout.item_message:{
          final Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_message_0".equals(tag)) {
            return new ItemMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
      }
      // The match is exact, so a view tagged "layout/item_message_0" does not satisfy this case
      // and throws, even though the two names share a prefix.
      case  com.pridalin.deedmarket.R.layout.item_message_me:{
          final Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_message_me_0".equals(tag)) {
            return new ItemMessageMeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_me is invalid. Received: " + tag);
      }
      case  com.pridalin.deedmarket.R.layout.item_notif:{
          final Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_notif_0".equals(tag)) {
            return new ItemNotifBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notif is invalid. Received: " + tag);
      }
      case  com.pridalin.deedmarket.R.layout.item_order:{
          final Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_order_0".equals(tag)) {
            return new ItemOrderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
      }
      case  com.pridalin.deedmarket.R.layout.item_part:{
          final Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_part_0".equals(tag)) {
            return new ItemPartBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_part is invalid. Received: " + tag);
      }
    }
    // Callers get null instead of an exception for a layout id this mapper does not know.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The multi-root variant returns null for every layoutId, because none of the thirteen layouts
    // is mapped through an array of root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the switch. A switch on a null String would throw
    // NullPointerException.
    if (tag == null) {
      return 0;
    }
    // Tags are matched by exact string equality, so the order of the cases does not change the
    // result.
    switch(tag) {
      case "layout/item_image_0":
        return com.pridalin.deedmarket.R.layout.item_image;
      case "layout/item_notif_0":
        return com.pridalin.deedmarket.R.layout.item_notif;
      case "layout/item_message_0":
        return com.pridalin.deedmarket.R.layout.item_message;
      case "layout/item_chat_0":
        return com.pridalin.deedmarket.R.layout.item_chat;
      case "layout/item_part_0":
        return com.pridalin.deedmarket.R.layout.item_part;
      case "layout/item_message_me_0":
        return com.pridalin.deedmarket.R.layout.item_message_me;
      case "layout/item_order_0":
        return com.pridalin.deedmarket.R.layout.item_order;
      case "layout/item_features_0":
        return com.pridalin.deedmarket.R.layout.item_features;
      case "layout/admin_item_car_0":
        return com.pridalin.deedmarket.R.layout.admin_item_car;
      case "layout/item_admin_car_0":
        return com.pridalin.deedmarket.R.layout.item_admin_car;
      case "layout/item_car_0":
        return com.pridalin.deedmarket.R.layout.item_car;
      case "layout/item_booking_0":
        return com.pridalin.deedmarket.R.layout.item_booking;
      case "layout/item_details_0":
        return com.pridalin.deedmarket.R.layout.item_details;
    }
    // 0 is the result for any tag not listed, the same value a null tag gets.
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // The range check keeps the array access from throwing. With 13 keys, id 12 returns "uri",
    // while id 13 and id -1 both return null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * The array sits in a nested class, so it is created only when convertBrIdToString first reads
   * it.
   */
  private static class InnerBrLookup {
    /**
     * The position of each entry is its id: 0 is "_all", 6 is "isMine" and 12 is "uri". Reordering
     * or inserting entries shifts every id after that point.
     */
    static String[] sKeys = new String[]{
      "_all",
      "bullet",
      "callback",
      "data",
      "detail",
      "feature",
      "isMine",
      "key",
      "message",
      "notif",
      "part",
      "time",
      "uri"};
  }
}
