/*
 * Maps layout resource ids and view tag strings to the binding classes for 43 layouts.
 * getDataBinder first turns a resource id into a dense index through layoutIds. It then checks
 * that the root view's tag names the same layout and constructs the matching binding. getLayoutId
 * works the other way, from a tag string to a resource id, through InnerLayoutIdLookup. The index
 * table, the switch cases and the tag map share one list of layouts, so a layout added or removed
 * in one must be changed in all three.
 */
package honda.logistics.com.honda;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import honda.logistics.com.honda.databinding.AbsErrorBindingImpl;
import honda.logistics.com.honda.databinding.AbsPageBindingImpl;
import honda.logistics.com.honda.databinding.AbsProgressBindingImpl;
import honda.logistics.com.honda.databinding.AccountBindingImpl;
import honda.logistics.com.honda.databinding.AccountSafeBindingImpl;
import honda.logistics.com.honda.databinding.AlbumListBinding;
import honda.logistics.com.honda.databinding.CarCountBinding;
import honda.logistics.com.honda.databinding.ActivityCarDetailBindingImpl;
import honda.logistics.com.honda.databinding.CarItemBinding;
import honda.logistics.com.honda.databinding.ChoosePicBindingImpl;
import honda.logistics.com.honda.databinding.ChoosePicImageBinding;
import honda.logistics.com.honda.databinding.ChoosePicItemBinding;
import honda.logistics.com.honda.databinding.ChoosePopBinding;
import honda.logistics.com.honda.databinding.ContentBindingImpl;
import honda.logistics.com.honda.databinding.EmptyViewBindingImpl;
import honda.logistics.com.honda.databinding.HeaderBinding;
import honda.logistics.com.honda.databinding.HintItemBinding;
import honda.logistics.com.honda.databinding.ImageDetailBindingImpl;
import honda.logistics.com.honda.databinding.IndexListBindingImpl;
import honda.logistics.com.honda.databinding.LegalAgreementBindingImpl;
import honda.logistics.com.honda.databinding.ListStateBindingImpl;
import honda.logistics.com.honda.databinding.LogOffBindingImpl;
import honda.logistics.com.honda.databinding.LoginBindingImpl;
import honda.logistics.com.honda.databinding.MainTabBarBindingImpl;
import honda.logistics.com.honda.databinding.NameLineBinding;
import honda.logistics.com.honda.databinding.NetListBindingImpl;
import honda.logistics.com.honda.databinding.OrderDetailBindingImpl;
import honda.logistics.com.honda.databinding.OrderItemBinding;
import honda.logistics.com.honda.databinding.PhotoUploadBindingImpl;
import honda.logistics.com.honda.databinding.PhotoTitleBarBinding;
import honda.logistics.com.honda.databinding.PhotoWallBindingImpl;
import honda.logistics.com.honda.databinding.PrivacySettingBindingImpl;
import honda.logistics.com.honda.databinding.PullRecycleBindingImpl;
import honda.logistics.com.honda.databinding.PullRecycleViewBinding;
import honda.logistics.com.honda.databinding.QrCodeBindingImpl;
import honda.logistics.com.honda.databinding.QuoteBinding;
import honda.logistics.com.honda.databinding.RecycleListBindingImpl;
import honda.logistics.com.honda.databinding.RemarkBindingImpl;
import honda.logistics.com.honda.databinding.SearchListBindingImpl;
import honda.logistics.com.honda.databinding.SearchPageBindingImpl;
import honda.logistics.com.honda.databinding.TabsBindingImpl;
import honda.logistics.com.honda.databinding.TextViewBinding;
import honda.logistics.com.honda.databinding.UpLogisticsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; the two static tables are filled once in static initializers and only
 * read afterwards, so one instance can serve every lookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids and values are the case indexes 1 to 43 used by getDataBinder.
   * A resource id that is not a key reads back as 0 from SparseIntArray.get, which is why 0 is
   * never used as an index. A capacity of 43 holds every entry, so the array does not grow during
   * the static block.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(43);

  static {
    // Indexes follow the alphabetical order of the layout names, but the switch relies only on
    // each index being unique and equal to its case label, not on that order.
    layoutIds.put(R.layout.abs_empty, 1);
    layoutIds.put(R.layout.abs_error, 2);
    layoutIds.put(R.layout.abs_progress, 3);
    layoutIds.put(R.layout.activity_abs, 4);
    layoutIds.put(R.layout.activity_account_safe, 5);
    layoutIds.put(R.layout.activity_car_detail, 6);
    layoutIds.put(R.layout.activity_car_info_list, 7);
    layoutIds.put(R.layout.activity_choose_local, 8);
    layoutIds.put(R.layout.activity_choose_pic, 9);
    layoutIds.put(R.layout.activity_exam_car_img, 10);
    layoutIds.put(R.layout.activity_legal_agreement, 11);
    layoutIds.put(R.layout.activity_login, 12);
    layoutIds.put(R.layout.activity_logoff, 13);
    layoutIds.put(R.layout.activity_main, 14);
    layoutIds.put(R.layout.activity_net_change, 15);
    layoutIds.put(R.layout.activity_order_search, 16);
    layoutIds.put(R.layout.activity_photo_wall, 17);
    layoutIds.put(R.layout.activity_privacy_setting, 18);
    layoutIds.put(R.layout.activity_qr_code, 19);
    layoutIds.put(R.layout.activity_remark, 20);
    layoutIds.put(R.layout.activity_show_extra_info, 21);
    layoutIds.put(R.layout.activity_up_logistics, 22);
    layoutIds.put(R.layout.activity_up_paper, 23);
    layoutIds.put(R.layout.activity_way_bill_detail, 24);
    layoutIds.put(R.layout.fragment_abs, 25);
    layoutIds.put(R.layout.fragment_mine, 26);
    layoutIds.put(R.layout.fragment_order, 27);
    layoutIds.put(R.layout.fragment_order_center, 28);
    layoutIds.put(R.layout.fragment_receive_order, 29);
    layoutIds.put(R.layout.include_guide_authen, 30);
    layoutIds.put(R.layout.include_photo_title_bar, 31);
    layoutIds.put(R.layout.include_photo_wall_album, 32);
    layoutIds.put(R.layout.include_photo_wall_camera_choose, 33);
    layoutIds.put(R.layout.include_toolbar, 34);
    layoutIds.put(R.layout.item_car_info, 35);
    layoutIds.put(R.layout.item_car_unique, 36);
    layoutIds.put(R.layout.item_choose_pic, 37);
    layoutIds.put(R.layout.item_exam_car_img, 38);
    layoutIds.put(R.layout.item_logistics_order, 39);
    layoutIds.put(R.layout.item_order_car_info, 40);
    layoutIds.put(R.layout.item_receive_order_detail, 41);
    layoutIds.put(R.layout.item_single_text, 42);
    // A new layout given index 44 also needs its own case, since an index with no case falls
    // through the switch and returns null.
    layoutIds.put(R.layout.view_pull_recycle, 43);
  }

  /**
   * Builds the binding for a single inflated root view. An index of 0 means the layout has no
   * binding here, and the method returns null without reading the view. For a known layout the tag
   * must be present and must equal "layout/<name>_0" for that same layout, otherwise it throws.
   * Example: R.layout.activity_login maps to 12, case 12 compares the tag with
   * "layout/activity_login_0" and returns a new LoginBindingImpl. A view tagged
   * "layout/activity_logoff_0" passed with the login id throws IllegalArgumentException instead of
   * building the logoff binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the id is known, so views of layouts outside the table may carry
      // any tag or none.
      final Object tag = view.getTag();
      if(tag == null) {
        // This is a plain RuntimeException, not the IllegalArgumentException of a mismatched tag,
        // so a catch for IllegalArgumentException alone does not cover a missing tag.
        throw new RuntimeException("view must have a tag");
      }
      // The binding class is chosen by case index, not derived from the layout name. For example,
      // activity_main yields MainTabBarBindingImpl. Renaming a layout or a binding class means
      // editing the matching case.
      switch(localizedLayoutId) {
        // Every case has this shape: an exact String.equals on the tag, then a constructor call
        // with the component and view. equals is called on the literal, so a tag that is not a
        // String simply fails the comparison and reaches the throw.
        case  1: {
          if ("layout/abs_empty_0".equals(tag)) {
            return new EmptyViewBindingImpl(component, view);
          }
          // The message names the expected layout and appends the received tag through string
          // concatenation, which uses its toString.
          throw new IllegalArgumentException("The tag for abs_empty is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/abs_error_0".equals(tag)) {
            return new AbsErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for abs_error is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/abs_progress_0".equals(tag)) {
            return new AbsProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for abs_progress is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_abs_0".equals(tag)) {
            return new AbsPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_abs is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_account_safe_0".equals(tag)) {
            return new AccountSafeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_safe is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_car_detail_0".equals(tag)) {
            return new ActivityCarDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_car_detail is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_car_info_list_0".equals(tag)) {
            // activity_car_info_list builds SearchPageBindingImpl, while activity_order_search in
            // case 16 builds SearchListBindingImpl; the two class names differ only in Page and
            // List.
            return new SearchPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_car_info_list is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_choose_local_0".equals(tag)) {
            return new IndexListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_local is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_choose_pic_0".equals(tag)) {
            return new ChoosePicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_pic is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_exam_car_img_0".equals(tag)) {
            // activity_exam_car_img binds to PhotoUploadBindingImpl, while its item layout
            // item_exam_car_img in case 38 binds to ChoosePicImageBinding, a class with an
            // unrelated name.
            return new PhotoUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exam_car_img is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_legal_agreement_0".equals(tag)) {
            return new LegalAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_legal_agreement is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_logoff_0".equals(tag)) {
            return new LogOffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logoff is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainTabBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/activity_net_change_0".equals(tag)) {
            return new NetListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_net_change is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/activity_order_search_0".equals(tag)) {
            return new SearchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_search is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/activity_photo_wall_0".equals(tag)) {
            return new PhotoWallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_wall is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/activity_privacy_setting_0".equals(tag)) {
            return new PrivacySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_setting is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/activity_qr_code_0".equals(tag)) {
            return new QrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_code is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/activity_remark_0".equals(tag)) {
            return new RemarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remark is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/activity_show_extra_info_0".equals(tag)) {
            return new ContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_extra_info is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/activity_up_logistics_0".equals(tag)) {
            return new UpLogisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_up_logistics is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/activity_up_paper_0".equals(tag)) {
            return new ImageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_up_paper is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/activity_way_bill_detail_0".equals(tag)) {
            return new OrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_way_bill_detail is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_abs_0".equals(tag)) {
            return new ListStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_abs is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new AccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/fragment_order_0".equals(tag)) {
            return new TabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/fragment_order_center_0".equals(tag)) {
            // fragment_order_center and fragment_order in case 27 share a name prefix but build
            // different classes, RecycleListBindingImpl and TabsBindingImpl.
            return new RecycleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_center is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/fragment_receive_order_0".equals(tag)) {
            // PullRecycleViewBinding here and PullRecycleBindingImpl in case 43 are separate
            // classes for fragment_receive_order and view_pull_recycle, so swapping them would
            // build a binding for the wrong view tree. From this case to case 42 the classes have
            // no Impl suffix, yet each is called with (component, view), so each must offer that
            // two-argument constructor.
            return new PullRecycleViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_receive_order is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/include_guide_authen_0".equals(tag)) {
            return new TextViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_guide_authen is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/include_photo_title_bar_0".equals(tag)) {
            return new PhotoTitleBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_photo_title_bar is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/include_photo_wall_album_0".equals(tag)) {
            return new AlbumListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_photo_wall_album is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/include_photo_wall_camera_choose_0".equals(tag)) {
            return new ChoosePopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_photo_wall_camera_choose is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/include_toolbar_0".equals(tag)) {
            return new HeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_toolbar is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/item_car_info_0".equals(tag)) {
            return new CarItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_car_info is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/item_car_unique_0".equals(tag)) {
            return new HintItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_car_unique is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/item_choose_pic_0".equals(tag)) {
            // item_choose_pic yields ChoosePicItemBinding, a different class from
            // ChoosePicBindingImpl in case 9 and ChoosePicImageBinding in case 38.
            return new ChoosePicItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_pic is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/item_exam_car_img_0".equals(tag)) {
            return new ChoosePicImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exam_car_img is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/item_logistics_order_0".equals(tag)) {
            return new OrderItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_logistics_order is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/item_order_car_info_0".equals(tag)) {
            return new CarCountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_car_info is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/item_receive_order_detail_0".equals(tag)) {
            return new QuoteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_receive_order_detail is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/item_single_text_0".equals(tag)) {
            return new NameLineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_single_text is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/view_pull_recycle_0".equals(tag)) {
            return new PullRecycleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pull_recycle is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a resource id missing from layoutIds, because every case either returns or
    // throws.
    return null;
  }

  /**
   * Multi-root variant. For a known layout it throws when the first view has no tag. Every path
   * ends in null or that exception, and no binding class is constructed here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The empty check comes first so that views[0] below is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // only the first view carries the layout tag
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag to a resource id; a null or unknown tag gives 0. Example:
   * "layout/include_toolbar_0" returns R.layout.include_toolbar, while "layout/include_toolbar_1"
   * is not a key and returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return also keeps a null tag from initializing InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // Keys are exactly the tag strings compared in getDataBinder's cases, so a tag accepted there
    // resolves here to the resource id that leads back to the same case.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing, or a missing entry would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the map in a nested class means Java initializes it only when sKeys is first read, on
   * the first non-null getLayoutId call, rather than when DataBinderMapperImpl loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 43 becomes a table of 64 buckets with a resize threshold of 48 at the
     * default 0.75 load factor, so the 43 puts never rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(43);

    static {
      // Values are R.layout resource ids, not the 1 to 43 indexes of layoutIds, and getLayoutId
      // returns them unchanged.
      sKeys.put("layout/abs_empty_0", R.layout.abs_empty);
      sKeys.put("layout/abs_error_0", R.layout.abs_error);
      sKeys.put("layout/abs_progress_0", R.layout.abs_progress);
      sKeys.put("layout/activity_abs_0", R.layout.activity_abs);
      sKeys.put("layout/activity_account_safe_0", R.layout.activity_account_safe);
      sKeys.put("layout/activity_car_detail_0", R.layout.activity_car_detail);
      sKeys.put("layout/activity_car_info_list_0", R.layout.activity_car_info_list);
      sKeys.put("layout/activity_choose_local_0", R.layout.activity_choose_local);
      sKeys.put("layout/activity_choose_pic_0", R.layout.activity_choose_pic);
      sKeys.put("layout/activity_exam_car_img_0", R.layout.activity_exam_car_img);
      sKeys.put("layout/activity_legal_agreement_0", R.layout.activity_legal_agreement);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_logoff_0", R.layout.activity_logoff);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_net_change_0", R.layout.activity_net_change);
      sKeys.put("layout/activity_order_search_0", R.layout.activity_order_search);
      sKeys.put("layout/activity_photo_wall_0", R.layout.activity_photo_wall);
      sKeys.put("layout/activity_privacy_setting_0", R.layout.activity_privacy_setting);
      sKeys.put("layout/activity_qr_code_0", R.layout.activity_qr_code);
      sKeys.put("layout/activity_remark_0", R.layout.activity_remark);
      sKeys.put("layout/activity_show_extra_info_0", R.layout.activity_show_extra_info);
      sKeys.put("layout/activity_up_logistics_0", R.layout.activity_up_logistics);
      sKeys.put("layout/activity_up_paper_0", R.layout.activity_up_paper);
      sKeys.put("layout/activity_way_bill_detail_0", R.layout.activity_way_bill_detail);
      sKeys.put("layout/fragment_abs_0", R.layout.fragment_abs);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_order_0", R.layout.fragment_order);
      sKeys.put("layout/fragment_order_center_0", R.layout.fragment_order_center);
      sKeys.put("layout/fragment_receive_order_0", R.layout.fragment_receive_order);
      sKeys.put("layout/include_guide_authen_0", R.layout.include_guide_authen);
      sKeys.put("layout/include_photo_title_bar_0", R.layout.include_photo_title_bar);
      sKeys.put("layout/include_photo_wall_album_0", R.layout.include_photo_wall_album);
      sKeys.put("layout/include_photo_wall_camera_choose_0", R.layout.include_photo_wall_camera_choose);
      sKeys.put("layout/include_toolbar_0", R.layout.include_toolbar);
      sKeys.put("layout/item_car_info_0", R.layout.item_car_info);
      sKeys.put("layout/item_car_unique_0", R.layout.item_car_unique);
      sKeys.put("layout/item_choose_pic_0", R.layout.item_choose_pic);
      sKeys.put("layout/item_exam_car_img_0", R.layout.item_exam_car_img);
      sKeys.put("layout/item_logistics_order_0", R.layout.item_logistics_order);
      sKeys.put("layout/item_order_car_info_0", R.layout.item_order_car_info);
      sKeys.put("layout/item_receive_order_detail_0", R.layout.item_receive_order_detail);
      sKeys.put("layout/item_single_text_0", R.layout.item_single_text);
      // A layout added to layoutIds and the switch without a key here would leave getLayoutId
      // returning 0 for that layout's tag.
      sKeys.put("layout/view_pull_recycle_0", R.layout.view_pull_recycle);
    }
  }
}
