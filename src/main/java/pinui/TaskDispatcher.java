/*
 * One class implements many single-method callback interfaces. The kind given at construction
 * picks the branch each shared method takes, and captured carries the object a branch may need.
 * Task continuations go through then, Firebase component factories through create, transformers
 * through apply, player events through onEvent, and window insets through onApplyWindowInsets.
 * Several methods ignore kind altogether, such as run and onUserEarnedReward. In each switch,
 * kinds with no case of their own take the default branch.
 */
package pinui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import actions.Action;

import ads.list.Rewarded;

import encoders.EventEncoders;

import events.EventHandler;

import items.EntryHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Set;
import java.util.concurrent.TimeoutException;

import jsonio.JsonTransform;

import logging.Logger;

import model.Report;

import player.FlagSet;
import player.PlaybackError;
import player.PlayerEventListener;

import playback.PlaybackCallback;

import qt.door.R;

import records.EventRecord;

import reports.QueuedReport;

import serialization.DataEncoder;

import services.AppServices;

import source.SourceEntry;

import app.utils.CommonUtils;

import versions.VersionEntry;
import versions.VersionPublisher;
import versions.VersionRegistry;

public final class TaskDispatcher implements
		OnApplyWindowInsetsListener, Continuation, Runnable, ComponentFactory, PlaybackCallback, EventHandler,
		Transformer, SuccessContinuation, OnUserEarnedRewardListener,
		ConsentInformation.OnConsentInfoUpdateFailureListener {

	/**
	 * Each method reads kind against its own set of case values, so one number can select
	 * unrelated branches in different methods.
	 */
	public final int kind;
	/**
	 * Null when built with the one-argument constructor; only onUserEarnedReward reads it.
	 */
	public final Object captured;

	public TaskDispatcher(int kind) {
		this.kind = kind;
		this.captured = null;
	}

	public TaskDispatcher(int kind, Object captured) {
		this.kind = kind;
		this.captured = captured;
	}

	/**
	 * Kind 8: the rewarded ad in captured earned its reward.
	 */
	@Override
	public void onUserEarnedReward(RewardItem rewardItem) {
		((Rewarded) captured).onRewarded();
	}

	/**
	 * Kind 7: a failed consent update leaves the consent as it was.
	 */
	@Override
	public void onConsentInfoUpdateFailure(FormError formError) {
	}

	@Override
	public void onEvent(Object listener) {
		// Only kind 26 acts; 28 and every other kind return at once.
		switch (kind) {
			case 26: {
				reportReleaseTimeout((PlayerEventListener) listener);
				return;
			}
			case 28: {
				return;
			}
			default: {
				return;
			}
		}
	}

	/**
	 * Reports the timeout to the given listener as a playback error whose cause is the
	 * TimeoutException.
	 */
	private static void reportReleaseTimeout(PlayerEventListener player) {
		TimeoutException exception = new TimeoutException("Player release timed out.");
		player.onPlaybackError(new PlaybackError(2, exception, 1003));
	}

	@Override
	public Object apply(Object input) {
		// Kind 6 encodes an EventRecord to bytes, 23 passes the input through, 24 turns a Report
		// into UTF-8 JSON bytes, and any other kind wraps a SourceEntry.
		switch (kind) {
			case 6: {
				EventRecord record = (EventRecord) input;
				DataEncoder encoder = EventEncoders.encoder;
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				try {
					encoder.encode(record, stream);
				} catch (IOException e) {
					// Encoding failures leave the bytes written so far
				}
				return stream.toByteArray();
			}
			case 23: {
				return input;
			}
			case 24: {
				return JsonTransform.instance.toJson((Report) input).getBytes(Charset.forName("UTF-8"));
			}
			default: {
				// This cast is unchecked, so every kind other than 6, 23 and 24 must receive a
				// SourceEntry here.
				return new EntryHolder((SourceEntry) input);
			}
		}
	}

	@Override
	public void run() {
		((Action) AppServices.instance.action).perform();
	}

	@Override
	public Object create(ComponentContainer container) {
		// Kind 4 builds the Firebase Messaging component, 13 a VersionPublisher over all
		// VersionEntry components, and any other kind the Firebase Sessions component.
		switch (kind) {
			case 4: {
				return FirebaseMessagingRegistrar.createComponent(container);
			}
			case 13: {
				Set set = container.setOf(VersionEntry.class);
				// Lazily create the shared registry
				VersionRegistry registry = VersionRegistry.instance;
				// The unlocked read skips the lock once a registry exists. The second read under
				// the lock stops two threads that both saw null from each creating a registry.
				if (registry == null) {
					synchronized (VersionRegistry.class) {
						registry = VersionRegistry.instance;
						if (registry == null) {
							registry = new VersionRegistry();
							VersionRegistry.instance = registry;
						}
					}
				}
				return new VersionPublisher(set, registry);
			}
			default: {
				return FirebaseSessionsRegistrar.createComponent(container);
			}
		}
	}

	@Override
	public void onEvents(Object listener, FlagSet flags) {
	}

	@Override
	public Task then(Object result) {
		// Whatever the result, it continues with an already completed task holding null.
		return Tasks.forResult(null);
	}

	public void finish() {
	}

	@Override
	public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
		// Uses only the system bar insets and returns the insets unconsumed, so child views still
		// receive them.
		Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
		View toolbarHolder = view.findViewById(R.id.toolbar);
		if (toolbarHolder != null) {
			// The toolbar moves down by the top inset.
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbarHolder.getLayoutParams();
			params.topMargin = insets.top;
			toolbarHolder.setLayoutParams(params);
		}
		View buttonHolder = view.findViewById(R.id.text2);
		if (buttonHolder != null) {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) buttonHolder.getLayoutParams();
			params.bottomMargin = insets.bottom;
			// A zero bottom inset falls back to 24 dp. A nonzero inset, say 48 px, replaces the
			// margin exactly, with no 24 dp added.
			if (params.bottomMargin == 0) {
				params.bottomMargin = CommonUtils.dpToPxRounded(buttonHolder.getContext(), 24.0F);
			}
			buttonHolder.setLayoutParams(params);
		}
		// The switcher follows the same bottom-margin rule as the button.
		View switcherHolder = view.findViewById(R.id.switcher);
		if (switcherHolder != null) {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) switcherHolder.getLayoutParams();
			params.bottomMargin = insets.bottom;
			if (params.bottomMargin == 0) {
				params.bottomMargin = CommonUtils.dpToPxRounded(switcherHolder.getContext(), 24.0F);
			}
			switcherHolder.setLayoutParams(params);
		}

		return windowInsets;
	}

	@Override
	public Object then(Task task) throws IOException {
		// Kinds 1 and 2 return fixed values, 5 reads a registration id, and any other kind returns
		// whether a queued report was handled.
		switch (kind) {
			case 1:
				return 403;
			case 2:
				return -1;
			case 5:
				return extractRegistrationId(task);
			default: {
				return Boolean.valueOf(handleReportResult(task));
			}
		}
	}

	/**
	 * On success the report file is deleted. A failed delete only logs a warning and still yields
	 * true; a failed task logs its exception and yields false.
	 */
	private static boolean handleReportResult(Task task) {
		if (task.isSuccessful()) {
			QueuedReport report = (QueuedReport) task.getResult();
			Logger logger = Logger.instance;
			logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.id);
			if (report.reportFile.delete()) {
				logger.debug("Deleted report file: " + report.reportFile.getPath());
			} else {
				logger.warn("Crashlytics could not delete report file: " + report.reportFile.getPath(), null);
			}
			return true;
		} else {
			Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
			return false;
		}
	}

	private static String extractRegistrationId(Task<?> pendingResult) throws IOException {
		// Throws an IOException the task failed with as it is, and any other failure wrapped.
		Bundle bundle = (Bundle) pendingResult.getResult(IOException.class);
		// A null bundle is thrown as SERVICE_NOT_AVAILABLE.
		if (bundle == null) {
			throw new IOException("SERVICE_NOT_AVAILABLE");
		} else {
			// Looks up registration_id, then unregistered, then error; the first non-null id found
			// is returned.
			String id = bundle.getString("registration_id");
			if (id == null) {
				id = bundle.getString("unregistered");
				if (id == null) {
					String error = bundle.getString("error");
					// An empty error string throws INSTANCE_ID_RESET, and other error text becomes
					// the exception message. With no error key, the whole bundle is logged and
					// SERVICE_NOT_AVAILABLE is thrown.
					if ("".equals(error)) {
						throw new IOException("INSTANCE_ID_RESET");
					} else if (error != null) {
						throw new IOException(error);
					} else {
						Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
						throw new IOException("SERVICE_NOT_AVAILABLE");
					}
				}
			}
			return id;
		}
	}
}
