/*
 * Uploads one chat message for a room as text, an image or an audio recording, chosen by type, and
 * posts the server's reply on the EventBus. All instances share the job-queue group
 * "SendMessageJob", so the queue runs them one at a time. Files are taken from a content Uri or a
 * path, sent as multipart, and deleted only after a 200 reply. On success, ChatPair links the
 * parsed Chat with the local chat passed in. If no audio could be sent, or on any failure,
 * ChatEvent with the room id and local chat is posted instead.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.Chat;
import com.garrenia.model.MyException;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import app.common.UserSession;
import app.payload.ChatEvent;
import app.payload.ChatPair;
import app.ui.RecordingManager;
import app.util.MiscUtils;
import app.util.EditTextUtils;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;

public class SendMessageJob extends Job {
	public String message = null;
	public final long messageId;
	/**
	 * Type 2 sends an image and 3 an audio recording. Every other value, including 1, goes through
	 * the text-only default branch.
	 */
	public final int type;
	public long chatRoomId = 0;
	public final Uri fileUri;
	public Chat chat=null;
	public String filePath=null;

	public SendMessageJob(String message, long chatRoomId, long messageId, int type, Uri fileUri, Chat chat,String filePath) {
		super(new Params(1000).groupBy("SendMessageJob"));
		this.message = message;
		this.messageId = messageId;
		this.chatRoomId = chatRoomId;
		this.type = type;
		this.fileUri = fileUri;
		this.chat=chat;
		this.filePath=filePath;
	}

	/**
	 * Builds an audio message (type 3) with no text. The upload later reads filePath or fileUri
	 * depending on the API level.
	 */
	public static SendMessageJob create(long chatRoomId, long messageId, Uri uri,Chat chat,String filePath) {
		return new SendMessageJob(null, chatRoomId, messageId, 3, uri,chat,filePath);
	}

	@Override
	public void onAdded() {

	}

	@Override
	public void onRun() throws Throwable {
		Context context = getApplicationContext();
		String token = UserSession.getToken(context);

		String url;
		Builders.Any.B request;
		Response<String> response = null;
		switch(type) {
			default:
				// message only w/GET
				url = ChatUrls.buildUrl(token, chatRoomId, messageId, 1, null);
				request = Ion.with(context).load(url);
				request.setBodyParameter("Message", message);
				response = request.asString().withResponse().get();
				break;

			case 2:
				File imageFile=null;
				url = ChatUrls.buildUrl(token, chatRoomId, messageId, 2, null);
				// downloadToFile gives a local copy of fileUri, which is then passed with 800 to
				// compressImage. If compression yields null, the uncompressed copy is uploaded.
				imageFile = MiscUtils.downloadToFile(context, fileUri);
				File jpgFile = MiscUtils.compressImage(context, imageFile, 800);
				if(jpgFile == null) {
					jpgFile = imageFile;
				}

				request = Ion.with(context).load(url);
				request.setMultipartParameter("Message", message);
				request.setMultipartFile("file", jpgFile);
				response = request.asString().withResponse().get();

				// success, delete the files
				if(response.getHeaders().code() == 200) {
					jpgFile.delete();
					if(imageFile != null) {
						imageFile.delete();
					}
				}
				break;

			case 3:
				File audioFile = null;
				Cursor cursor = context.getContentResolver().query(fileUri, new String[]{MediaStore.Files.FileColumns.DURATION}, null, null, null);
				long sessionDuration = -1L;
				try {
					// Only the last row's duration is kept. With no rows or a null cursor it stays
					// -1, which formats as 0:00:00 because each TimeUnit conversion truncates
					// toward zero.
					if(cursor !=null && cursor.getCount() > 0) {
						while(cursor.moveToNext()) {
							sessionDuration = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION));
						}
					}
				}finally{
					if(cursor!=null&&!cursor.isClosed()) cursor.close();
				}

				// Example: 3725000 ms gives hours 1, minutes 62 % 60 = 2 and seconds 3725 % 60 =
				// 5, so displayTime is "1:02:05".
				String displayTime = String.format("%d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(sessionDuration),
						TimeUnit.MILLISECONDS.toMinutes(sessionDuration) % 60,
						TimeUnit.MILLISECONDS.toSeconds(sessionDuration) % 60);

				url = ChatUrls.buildUrl(token, chatRoomId, messageId, 3, displayTime);
				// From API 29 the recording is read straight from filePath. Earlier versions copy
				// it from fileUri into a timestamped file in the recording cache dir.
				if(Build.VERSION.SDK_INT>=29){
					audioFile=new File(filePath);
				}else if(fileUri != null){
					// copy the recording into a local file before uploading it
					File audioDir = RecordingManager.getCacheDir(context);
					try {
						audioFile = new File(audioDir, System.currentTimeMillis() + "_ori.mp3");
						audioFile.createNewFile();
						Builders.Any.B downloadRequest = Ion.with(context).load(fileUri.toString());
						downloadRequest.write(audioFile).get();
					} catch (IOException ex) {
						ex.printStackTrace();
						audioFile.delete();
					} catch (InterruptedException ex) {
						ex.printStackTrace();
						audioFile.delete();
					} catch (ExecutionException ex) {
						ex.printStackTrace();
						audioFile.delete();
					}
				}

				// With no file to send, response stays null, and the job ends at the ChatEvent
				// branch without throwing. Only this audio branch can leave response null.
				if(audioFile != null && audioFile.exists()) {
					request = Ion.with(context).load(url);
					request.setMultipartParameter("Message", message);
					request.setMultipartFile("file", audioFile);
					response = request.asString().withResponse().get();

					if(response.getHeaders().code() == 200) {
						audioFile.delete();
						if(fileUri != null) {
                            // After a 200 reply, both the local copy and the media entry behind
                            // fileUri are removed.
                            context.getContentResolver().delete(fileUri,null,null);
                        }
					}
				}
				break;
		}

		if(response==null){
			EventBus.getDefault().post(new ChatEvent(chatRoomId,chat));
			return;
		}

		String contents = response.getResult();
		if(response.getHeaders().code() != 200) {
			MyException exc = MyException.parse(contents);
			EditTextUtils.reportError(exc, EventBus.getDefault());
			throw exc;
		}

		Chat nc = Chat.fromJson(contents);
		EventBus.getDefault().post(new ChatPair(nc,chatRoomId,chat));
	}

	@Override
	public void onCancel(int cancelReason, @Nullable Throwable throwable) {

	}

	@Override
	public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {

		// Any throwable, including a non-200 MyException, sends ChatEvent for this chatRoomId and
		// cancels without retry.
		EventBus.getDefault().post(new ChatEvent(chatRoomId,chat));
		return RetryConstraint.CANCEL;
	}
}
