package pinui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.datastore.preferences.protobuf.i1_2;

import com.google.android.gms.internal.ads.k6_2;
import com.google.android.gms.internal.measurement.h3_2;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import actions.Action;

import components.ComponentFactory;

import convert.Converter;

import encoders.EventEncoders;

import errors.PlaybackFailure;

import events.EventHandler;

import geometry.InsetValues;

import hooks.Hook;

import items.EntryHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Set;
import java.util.concurrent.CancellationException;

import jsonio.JsonTransform;

import layout.ContainerLayoutParams;

import logging.Logger;

import model.Report;

import notify.NotifyCallback;

import player.EventFlags;
import player.PlayerListener;

import playback.PlaybackCallback;

import qt.door.R;

import records.EventRecord;

import registry.RegistryCallback;

import reports.QueuedReport;

import serialization.DataEncoder;

import services.AppServices;

import source.SourceEntry;
import source.SourceEvent;
import source.SourceFunction;

import tasks.ApiClient;
import tasks.Continuation;
import tasks.SuccessContinuation;
import tasks.TaskFailedException;

import app.utils.CommonUtils;

import validation.ConfigValidator;

import versions.VersionEntry;
import versions.VersionPublisher;
import versions.VersionRegistry;

import viewinsets.InsetsListener;
import viewinsets.InsetsSnapshot;

public final class TaskDispatcher implements
		InsetsListener, Continuation, Hook, ComponentFactory, PlaybackCallback, EventHandler, NotifyCallback,
		Converter, SuccessContinuation, RegistryCallback, SourceEvent, SourceFunction {

	public final int kind;

	public TaskDispatcher(int kind) {
		this.kind = kind;
	}

	public TaskDispatcher(int kind, Object captured) {
		this.kind = kind;
	}

	@Override
	public void onEvent(Object arg0) {
		switch (kind) {
			case 26: {
				reportReleaseTimeout((PlayerListener) arg0);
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

	private static void reportReleaseTimeout(PlayerListener player) {
		i1_2 exception = new i1_2("Player release timed out.");
		player.onPlayerError(new PlaybackFailure(2, exception, 1003));
	}

	@Override
	public Object apply(Object arg0) {
		switch (kind) {
			case 6: {
				EventRecord record = (EventRecord) arg0;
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
				return arg0;
			}
			case 24: {
				return JsonTransform.instance.toJson((Report) arg0).getBytes(Charset.forName("UTF-8"));
			}
			default: {
				return new EntryHolder((SourceEntry) arg0);
			}
		}
	}

	@Override
	public void run() {
		((Action) AppServices.instance.action).perform();
	}

	@Override
	public Object create(k6_2 param1) {
		switch (kind) {
			case 4: {
				return FirebaseMessagingRegistrar.a(param1);
			}
			case 13: {
				Set set = param1.x(VersionEntry.class);
				// Lazily create the shared registry
				VersionRegistry registry = VersionRegistry.instance;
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
				return FirebaseSessionsRegistrar.a(param1);
			}
		}
	}

	@Override
	public void onEvents(Object arg0, EventFlags arg1) {
	}

	@Override
	public ApiClient thenTask(Object arg0) {
		return h3_2.l(null);
	}

	@Override
	public void finish() {
	}

	@Override
	public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot windowInsets) {
		InsetValues insets = windowInsets.impl.getInsets(7);
		View toolbarHolder = view.findViewById(R.id.toolbar);
		if (toolbarHolder != null) {
			ContainerLayoutParams params = (ContainerLayoutParams) toolbarHolder.getLayoutParams();
			params.topMargin = insets.top;
			toolbarHolder.setLayoutParams(params);
		}
		View buttonHolder = view.findViewById(R.id.text2);
		if (buttonHolder != null) {
			ContainerLayoutParams params = (ContainerLayoutParams) buttonHolder.getLayoutParams();
			params.bottomMargin = insets.bottom;
			if (params.bottomMargin == 0) {
				params.bottomMargin = CommonUtils.dpToPxRounded(buttonHolder.getContext(), 24.0F);
			}
			buttonHolder.setLayoutParams(params);
		}
		View switcherHolder = view.findViewById(R.id.switcher);
		if (switcherHolder != null) {
			ContainerLayoutParams params = (ContainerLayoutParams) switcherHolder.getLayoutParams();
			params.bottomMargin = insets.bottom;
			if (params.bottomMargin == 0) {
				params.bottomMargin = CommonUtils.dpToPxRounded(switcherHolder.getContext(), 24.0F);
			}
			switcherHolder.setLayoutParams(params);
		}

		return windowInsets;
	}

	@Override
	public Object then(ApiClient param1) throws IOException {
		switch (kind) {
			case 1:
				return 403;
			case 2:
				return -1;
			case 5:
				return extractRegistrationId((ApiClient) param1);
			default: {
				return Boolean.valueOf(handleReportResult((ApiClient) param1));
			}
		}
	}

	private static boolean handleReportResult(ApiClient task) {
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

	private static String extractRegistrationId(ApiClient pendingResult) throws IOException {
		Object obj;
		synchronized (pendingResult.lock) {
			ConfigValidator.check("Task is not yet complete", pendingResult.complete);
			if (pendingResult.canceled) {
				throw new CancellationException("Task is already canceled.");
			}
			if (IOException.class.isInstance(pendingResult.exception)) {
				throw IOException.class.cast(pendingResult.exception);
			}
			if (pendingResult.exception != null) {
				throw new TaskFailedException(pendingResult.exception);
			}
			obj = pendingResult.result;
		}
		Bundle bundle = (Bundle) obj;
		if (bundle == null) {
			throw new IOException("SERVICE_NOT_AVAILABLE");
		} else {
			String str = bundle.getString("registration_id");
			if (str == null) {
				str = bundle.getString("unregistered");
				if (str == null) {
					String str2 = bundle.getString("error");
					if ("".equals(str2)) {
						throw new IOException("INSTANCE_ID_RESET");
					} else if (str2 != null) {
						throw new IOException(str2);
					} else {
						Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
						throw new IOException("SERVICE_NOT_AVAILABLE");
					}
				}
			}
			return str;
		}
	}
}
