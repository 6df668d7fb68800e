/*
 * Resolves which binding class wraps an inflated layout. The root view's tag goes through
 * getLayoutId to become a layout id, and getDataBinder then hands that same view to the layout's
 * static bind method, which checks the tag again and builds the binding. Both switches have to
 * list the same layouts: a layout present in only one of them makes this mapper give back 0 or
 * null for it. The adcommon package's layouts and the app's own layouts share these two tables.
 */
package android.databinding;

import android.view.View;

import com.sytatec.diary.R;
import com.sytatec.diary.databinding.AddDiaryBinding;
import com.sytatec.diary.databinding.LoadingDialogBinding;
import com.sytatec.diary.databinding.TextActivityBinding;
import com.sytatec.diary.databinding.AllAudioBinding;
import com.sytatec.diary.databinding.DiaryDetail2Binding;
import com.sytatec.diary.databinding.DiaryDetailBinding;
import com.sytatec.diary.databinding.DiaryListBinding;
import com.sytatec.diary.databinding.HomeFragmentBinding;
import com.sytatec.diary.databinding.MainActivityBinding;
import com.sytatec.diary.databinding.MineFragmentBinding;
import com.sytatec.diary.databinding.VipFragmentBinding;
import com.zalrotia.adcommon.databinding.CommentDialogBinding;
import com.zalrotia.adcommon.databinding.DialogPrivacyBinding;
import com.zalrotia.adcommon.databinding.NetErrorViewBinding;
import com.zalrotia.adcommon.databinding.SureDialogBinding;

/**
 * Left to each app by the data binding library: maps every layout that has a binding class to
 * that class. DataBindingUtil creates it; ViewDataBinding reads TARGET_MIN_SDK.
 */
public class DataBinderMapper {
    public static final int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    /**
     * Picks the binding by layout id and passes the view and component through unchanged.
     * AddDiaryBinding, AllAudioBinding and DiaryDetail2Binding throw a RuntimeException when the
     * view's tag does not name their own layout, so the id and the view must come from the same
     * inflation. Any id that is not listed falls out of the switch and gets null. For example,
     * R.layout.activity_all_audio leads to AllAudioBinding.bind, which expects the tag
     * "layout/activity_all_audio_0".
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            // These four binding classes sit in the adcommon package, but their layout ids are
            // read from this app's R class.
            case R.layout.dialog_privacy:
                return DialogPrivacyBinding.bind(view, bindingComponent);
            case R.layout.net_error_view:
                return NetErrorViewBinding.bind(view, bindingComponent);
            case R.layout.comment_dialog:
                return CommentDialogBinding.bind(view, bindingComponent);
            case R.layout.sure_dialog:
                return SureDialogBinding.bind(view, bindingComponent);
            // new diary
            case R.layout.activity_add_diary:
                return AddDiaryBinding.bind(view, bindingComponent);
            case R.layout.activity_text:
                return TextActivityBinding.bind(view, bindingComponent);
            case R.layout.loading_dialog:
                return LoadingDialogBinding.bind(view, bindingComponent);
            // diary detail, lists and players
            case R.layout.activity_diary_detail2:
                return DiaryDetail2Binding.bind(view, bindingComponent);
            case R.layout.activity_diary_detail:
                return DiaryDetailBinding.bind(view, bindingComponent);
            case R.layout.activity_diary_list:
                return DiaryListBinding.bind(view, bindingComponent);
            case R.layout.activity_all_audio:
                return AllAudioBinding.bind(view, bindingComponent);
            case R.layout.activity_main:
                return MainActivityBinding.bind(view, bindingComponent);
            case R.layout.fragment_home:
                return HomeFragmentBinding.bind(view, bindingComponent);
            case R.layout.fragment_vip:
                return VipFragmentBinding.bind(view, bindingComponent);
            case R.layout.fragment_mine:
                return MineFragmentBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /** No layout of this app binds several roots (merge layouts). */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Turns a root view's tag into a layout id. The tag is "layout/" followed by the layout's file
     * name and "_0", so "layout/fragment_home_0" gives R.layout.fragment_home. A tag that is not
     * listed gives 0, which matches no case in getDataBinder.
     */
    public int getLayoutId(String tag) {
        // Checked first because a switch on a null String throws NullPointerException.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/dialog_privacy_0":
                return R.layout.dialog_privacy;
            case "layout/net_error_view_0":
                return R.layout.net_error_view;
            case "layout/comment_dialog_0":
                return R.layout.comment_dialog;
            case "layout/sure_dialog_0":
                return R.layout.sure_dialog;
            // new diary
            case "layout/activity_add_diary_0":
                return R.layout.activity_add_diary;
            case "layout/activity_text_0":
                return R.layout.activity_text;
            case "layout/loading_dialog_0":
                return R.layout.loading_dialog;
            // diary detail, lists and players
            case "layout/activity_diary_detail2_0":
                return R.layout.activity_diary_detail2;
            case "layout/activity_diary_detail_0":
                return R.layout.activity_diary_detail;
            case "layout/activity_diary_list_0":
                return R.layout.activity_diary_list;
            case "layout/activity_all_audio_0":
                return R.layout.activity_all_audio;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/fragment_home_0":
                return R.layout.fragment_home;
            case "layout/fragment_vip_0":
                return R.layout.fragment_vip;
            case "layout/fragment_mine_0":
                return R.layout.fragment_mine;
        }
        return 0;
    }

    /** No layout hands its variables to an observer by name. */
    public String convertBrIdToString(int id) {
        return null;
    }
}
