/*
 * One checked-change listener serves three targets, and the constructor that is used fixes the
 * kind. In a list row it copies the switch state into the row's BatchBean and forwards the event
 * to the holder's selection listener. In the download list it counts the checked tasks and reports
 * the "N selected" text through the fragment's callback. In settings it saves the
 * show_my_saved_media flag and pushes the same value to InsDataRepository.
 */
package app.batch;

import android.content.Context;
import android.widget.CompoundButton;

import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.data.BatchBean;
import selnevia.instagram.video.downloader.photo.view.activity.SettingsActivity;

import batch.BatchCheckListener;
import app.data.InsDataRepository;
import app.download.list.DownloadListAdapter;
import app.download.list.DownloadListFragment;
import kotlin.jvm.functions.Function1;
import task.DownloadTask2;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
   /**
    * Set only by the constructors: 0 row holder, 1 download list, 2 settings; any other value
    * would reach the settings cast.
    */
   public final int kind;
   public final Object target;

   public SwitchCheckedListener(DownloadListFragment fragment) {
      this.kind = 1;
      this.target = fragment;
   }

   public SwitchCheckedListener(SettingsActivity activity) {
      this.kind = 2;
      this.target = activity;
   }

   public SwitchCheckedListener(MediaViewHolder holder) {
      this.kind = 0;
      this.target = holder;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      int selectedCount = 0;
      switch(this.kind) {
      case 0:
         MediaViewHolder holder = (MediaViewHolder)this.target;
         Intrinsics.checkNotNullParameter(holder, "this$0");
         BatchBean batch = holder.getBatch();
         if (batch != null) {
            // The bean is updated first, so the listener below sees its new checked state.
            batch.setChecked(isChecked);
         }

         BatchCheckListener selectionListener = holder.getSelectionListener();
         if (selectionListener != null) {
            Intrinsics.checkNotNullExpressionValue(button, "compoundButton");
            // The holder's current batch is passed even when it is null.
            selectionListener.onBatchChecked(button, isChecked, holder.getBatch());
         }
         break;
      case 1:
         DownloadListFragment fragment = (DownloadListFragment)this.target;
         int fragmentInit = DownloadListFragment.INIT_MARKER;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         DownloadListAdapter adapter = fragment.getAdapter();
         if (adapter != null) {
            // Recounts the whole list from each task's own checked flag rather than from
            // isChecked: with 2 of 5 tasks flagged, the callback gets "2 selected".
            Iterable taskList = adapter.getTaskList();
            if (taskList != null) {
               for (DownloadTask2 task : (Iterable<DownloadTask2>) taskList) {
                  if (task.checked) {
                     ++selectedCount;
                  }
               }
            }
         }

         // With no adapter or task list the count stays 0 and "0 selected" is still reported.
         Function1 onUrlSelected = fragment.getOnUrlSelected();
         if (onUrlSelected != null) {
            onUrlSelected.invoke(selectedCount + " " + fragment.getString(R.string.selected));
         }
         break;
      default:
         Context settings = (SettingsActivity)this.target;
         int settingsInit = SettingsActivity.INIT_MARKER;
         Intrinsics.checkNotNullParameter(settings, "this$0");
         // The preference is saved first and the live value updated second, so observers of the
         // flag and later reads of "common_sp" agree.
         settings.getSharedPreferences("common_sp", 0).edit().putBoolean("show_my_saved_media", isChecked).apply();
         InsDataRepository.INSTANCE.getShowMySavedFlag().setValue(isChecked);
      }
   }
}
