/*
 * An Observer that passes Observable notifications on to one of five screens on the Android main
 * thread. The constructor that is used fixes both the owner and an integer kind, and update()
 * switches on that kind to cast the owner back. For kinds 0 to 3 it posts a DispatchRunnable that
 * carries the notification data and the owner. For the feed fragment it goes through the host
 * activity instead. Kind 4 ignores the data, bumps a persisted counter and posts a
 * MainActivityTask with code 1.
 */
package app.batch;

import android.app.Activity;
import android.content.Context;

import selnevia.instagram.video.downloader.photo.App;
import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity;
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity;
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;

import app.feed.PersonalFeedFragment;
import app.screens.MainActivityTask;
import app.tasks.DispatchRunnable;
import app.dialog.RecordDownloadLog;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;

import java.util.Observable;
import java.util.Observer;

public final class ActivityUpdateObserver implements Observer {
   /**
    * Set only by the constructors: 0 batch, 1 feed fragment, 2 gallery detail, 3 personal, 4 main;
    * any other value would fall into the default branch and be cast as MainActivity.
    */
   public final int kind;
   /**
    * Held as Object and cast back by kind, so kind and target are always assigned as a pair in
    * each constructor.
    */
   public final Object target;

   public ActivityUpdateObserver(BatchDownloadActivity activity) {
      this.kind = 0;
      this.target = activity;
   }

   public ActivityUpdateObserver(PostGalleryDetailActivity activity) {
      this.kind = 2;
      this.target = activity;
   }

   public ActivityUpdateObserver(PersonalActivity activity) {
      this.kind = 3;
      this.target = activity;
   }

   public ActivityUpdateObserver(MainActivity activity) {
      this.kind = 4;
      this.target = activity;
   }

   public ActivityUpdateObserver(PersonalFeedFragment fragment) {
      this.kind = 1;
      this.target = fragment;
   }

   @Override
   public final void update(Observable observable, Object data) {
      Object owner;
      switch(this.kind) {
      case 0:
         owner = this.target;
         Intrinsics.checkNotNullParameter((BatchDownloadActivity)owner, "this$0");
         ((BatchDownloadActivity)owner).runOnUiThread(new DispatchRunnable(data, (BatchDownloadActivity)owner));
         break;
      case 1:
         owner = this.target;
         Intrinsics.checkNotNullParameter((PersonalFeedFragment)owner, "this$0");
         Activity hostActivity = ((PersonalFeedFragment)owner).getActivity();
         // A detached fragment returns null from getActivity(), and the notification is then
         // dropped, not queued.
         if (hostActivity != null) {
            hostActivity.runOnUiThread(new DispatchRunnable(data, (PersonalFeedFragment)owner));
         }
         break;
      case 2:
         owner = this.target;
         PostGalleryDetailActivity.Launcher galleryCompanion = PostGalleryDetailActivity.Launcher;
         Intrinsics.checkNotNullParameter((PostGalleryDetailActivity)owner, "this$0");
         ((PostGalleryDetailActivity)owner).runOnUiThread(new DispatchRunnable(data, (PostGalleryDetailActivity)owner));
         break;
      case 3:
         owner = this.target;
         PersonalActivity.Companion personalCompanion = PersonalActivity.Companion;
         Intrinsics.checkNotNullParameter((PersonalActivity)owner, "this$0");
         ((PersonalActivity)owner).runOnUiThread(new DispatchRunnable(data, (PersonalActivity)owner));
         break;
      default:
         owner = this.target;
         Intrinsics.checkNotNullParameter((MainActivity)owner, "this$0");
         // Counts how often the recommendation download was triggered.
         Context context = App.instance;
         // When App.instance is null the counter step is skipped, but the MainActivityTask below
         // is still posted.
         if (context != null) {
            // Read, log, then write plus one: a stored 3 logs a RecordDownloadLog of 3 and saves
            // 4, so the logged value counts earlier triggers only.
            int times = context.getSharedPreferences("common_sp", 0).getInt("recommend_download_times", 0);
            Logger2.INSTANCE.log(new RecordDownloadLog(times));
            context.getSharedPreferences("common_sp", 0).edit().putInt("recommend_download_times", times + 1).apply();
         }
         ((MainActivity)owner).runOnUiThread(new MainActivityTask((MainActivity)owner, 1));
      }
   }
}
