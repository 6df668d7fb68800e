/*
 * Binds a ClickCommand to a View's clicks as a data-binding adapter for the onClickCommand and
 * isThrottleFirst attributes, using an RxView click stream. The command is held only weakly, so
 * each click looks it up again and does nothing once the command has been collected.
 */
package com.zalrotia.adcommon.binding.viewadapter.click;

import android.databinding.BindingAdapter;
import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;
import com.zalrotia.adcommon.binding.command.ClickCommand;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * View点击监听时自动防抖
 */
public class ViewClickAdapter {

    /**
     * 点击监听绑定，isThrottleFirst为false时进行节流防抖（1秒内的重复点击会被屏蔽），
     * 为true时不做限制，每次点击都会执行
     * @param view 绑定view
     * @param clickCommand 点击时执行的命令
     * @param isThrottleFirst 为true时不进行节流
     */
    @BindingAdapter(value = {"onClickCommand","isThrottleFirst"}, requireAll = false)
    public static void setOnClickCommand(View view, final ClickCommand clickCommand, boolean isThrottleFirst) {
        // Both consumers read the command through this reference at click time, and neither
        // captures the strong parameter.
        final WeakReference<ClickCommand> commandRef = new WeakReference<>(clickCommand);
        // With requireAll=false, a layout that omits isThrottleFirst passes false and gets the
        // throttled branch.
        if(isThrottleFirst){
            RxView.clicks(view)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (commandRef.get() != null) {
                                commandRef.get().execute();
                            }
                        }
                    });
        }else{
            RxView.clicks(view)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (commandRef.get() != null) {
                                commandRef.get().execute();
                            }
                        }
                    });
        }
    }

}
