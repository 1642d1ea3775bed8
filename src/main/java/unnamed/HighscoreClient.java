/*
 * Runs HTTP high-score requests on a background thread for one score screen. requestHighscore
 * (type 0) stops any running request, then builds its URL from serverHost and a query. submitScore
 * (type 1) uses a given URL without stopping anything. The request parameters sit in fields that
 * the HttpRequestThread worker reads through the static accessors. onResponse reports back, clears
 * running, and on page 6 closes the stream and connection.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.HttpConnection;

final class HighscoreClient {
   private String requestUrl;
   private short requestType;
   private short requestScore;
   /**
    * Set by startThread and cleared in onResponse; stop only acts while it is true.
    */
   public boolean running;
   /**
    * Set by stop so the worker can detect cancellation through isStopped; each new start resets
    * it.
    */
   private boolean stopped;
   /**
    * Stays -1 until a highscore request stores its slot.
    */
   public int slot;
   InputStream input;
   Thread worker;
   HttpConnection connection;
   private final ScoreScreen screen;


   HighscoreClient(ScoreScreen screen) {
      this.screen = screen;
      this.running = false;
      this.stopped = false;
      this.slot = -1;
      this.input = null;
      this.worker = null;
      this.connection = null;
   }

   public final void requestHighscore(int slot, short score, String query) {
      if(this.running) {
         this.stop();
      }

      this.requestType = 0;
      this.requestScore = score;
      this.slot = slot;
      this.requestUrl = (new StringBuffer()).append("http://").append(GameConfig.serverHost).append("/highscore").append(query).toString();
      this.startThread();
   }

   /**
    * Does not stop a running request, so worker is replaced by the new thread while the previous
    * one may still be active.
    */
   public final void submitScore(short score, String url) {
      this.requestType = 1;
      this.requestScore = score;
      this.requestUrl = url;
      this.startThread();
   }

   /**
    * The connection is closed before the input stream, and each field is nulled so onResponse will
    * not close it again.
    */
   public final void stop() {
      try {
         if(this.running) {
            this.stopped = true;
            if(this.connection != null) {
               this.connection.close();
               this.connection = null;
            }

            if(this.input != null) {
               this.input.close();
               this.input = null;
            }
         }
      } catch (IOException e) {
         (new StringBuffer()).append("Stop()-").append(e.toString()).toString();
      }

   }

   /**
    * Synchronized so the flag resets and the new worker assignment happen together; a fresh thread
    * is created for every request.
    */
   private synchronized void startThread() {
      this.running = true;
      this.stopped = false;
      this.worker = new HttpRequestThread(this);
      this.worker.start();
   }

   static ScoreScreen getOwner(HighscoreClient client) {
      return client.screen;
   }

   static String getUrl(HighscoreClient client) {
      return client.requestUrl;
   }

   static boolean isStopped(HighscoreClient client) {
      return client.stopped;
   }

   static boolean clearStopped(HighscoreClient client, boolean value) {
      client.stopped = false;
      return false;
   }

   static short getRequestType(HighscoreClient client) {
      return client.requestType;
   }

   static short getScore(HighscoreClient client) {
      return client.requestScore;
   }

   /**
    * Status text is shown for highscore requests but not for submissions. The score callback and
    * resource cleanup run only when the current page id is 6; on other pages running is still
    * cleared, but the stream and connection fields are kept.
    */
   static void onResponse(HighscoreClient client, String message) {
      String text = message;
      HighscoreClient target = client;
      if(client.requestType != 1) {
         target.screen.statusPanel.showStatus(text);
      }

      target.running = false;
      if(Config.currentPageId == 6) {
         if(target.requestType == 0) {
            target.screen.onScoreResult(target.requestScore, (String)null);
         }

         try {
            if(target.input != null) {
               target.input.close();
            }

            if(target.connection != null) {
               target.connection.close();
            }
         } catch (IOException e) {
            ;
         }

         target.input = null;
         target.connection = null;
      }
   }

}
