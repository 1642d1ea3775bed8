/*
 * Background thread that performs one HTTP request for a HighscoreClient and reports back through
 * it. It opens the client's URL, stores the connection and input stream on the client, reads the
 * whole body, closes both, then hands the bytes to the owner as a UTF-8 string or as raw bytes
 * depending on the request type. Between steps it checks the client's stop flag; when that flag is
 * set it clears running and the flag and returns. Non-200 codes and security or IO errors become
 * messages passed to onResponse.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

final class HttpRequestThread extends Thread {

   private final HighscoreClient client;

   HttpRequestThread(HighscoreClient client) {
      this.client = client;
   }


   public final void run() {
      // Runs only while the current page id is 6; otherwise running, worker and the stop flag are
      // left untouched.
      if(Config.currentPageId != 6) {
         return;
      }
      try {
         // Mode 1 is Connector.READ.
         this.client.connection = (HttpConnection)Connector.open(HighscoreClient.getUrl(this.client), 1);
         this.client.connection.setRequestProperty("User-Agent", (new StringBuffer()).append("J2ME;").append(GameConfig.password).append("-").append(GameConfig.clientVersion).toString());
         if(this.client.connection == null || HighscoreClient.isStopped(this.client)) {
            this.client.running = false;
            HighscoreClient.clearStopped(this.client, false);
            return;
         }

         if(this.client.connection != null && this.client.connection.getResponseCode() == 200) {
            try {
               if(this.client.connection == null || HighscoreClient.isStopped(this.client)) {
                  this.client.running = false;
                  HighscoreClient.clearStopped(this.client, false);
                  return;
               }

               this.client.input = this.client.connection.openInputStream();
            } catch (Exception e) {
               e.printStackTrace();
            }

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            if(this.client.input == null || HighscoreClient.isStopped(this.client)) {
               this.client.running = false;
               HighscoreClient.clearStopped(this.client, false);
               return;
            }

            int read;
            // Copies the body one byte at a time until read returns -1 at end of stream.
            while((read = this.client.input.read()) != -1) {
               stream.write(read);
            }

            this.client.running = false;
            if(this.client.input == null || HighscoreClient.isStopped(this.client)) {
               this.client.running = false;
               HighscoreClient.clearStopped(this.client, false);
               return;
            }

            byte[] data = stream.toByteArray();
            stream.close();
            if(this.client.input == null || HighscoreClient.isStopped(this.client)) {
               this.client.running = false;
               HighscoreClient.clearStopped(this.client, false);
               return;
            }

            // A close failure is only logged, and the result is still delivered afterwards.
            try {
               if(this.client.input != null) {
                  this.client.input.close();
               }

               if(this.client.connection != null) {
                  this.client.connection.close();
               }
            } catch (IOException e) {
               System.out.println("HTTTP Error: Huy khong duoc!");
            }

            this.client.input = null;
            this.client.connection = null;
            // Request type 0 delivers the body decoded as UTF-8 text, type 1 the raw bytes; any
            // other type drops the result without calling the owner.
            if(HighscoreClient.getRequestType(this.client) == 0) {
               HighscoreClient.getOwner(this.client).onResult(HighscoreClient.getScore(this.client), new String(data, "UTF-8"));
            } else if(HighscoreClient.getRequestType(this.client) == 1) {
               HighscoreClient.getOwner(this.client).onResult(HighscoreClient.getScore(this.client), data);
            }
         } else if(this.client.connection.getResponseCode() == 404) {
            HighscoreClient.onResponse(this.client, "Ask not authentic!");
         } else {
            HighscoreClient.onResponse(this.client, "The server is busy or not available.  Please try again later !");
         }
      } catch (SecurityException e) {
         HighscoreClient.onResponse(this.client, "Can not connect ! You need to allow this application is allowed to access the network !");
      } catch (IOException e) {
         HighscoreClient.onResponse(this.client, "Error Access ! Please try again later !");
      } catch (Exception e) {
         this.client.running = false;
         HighscoreClient.clearStopped(this.client, false);
         (new StringBuffer()).append("HTTP Trigger Error: ").append(e.toString()).toString();
      }

      // Reached after a result, an error message or a caught exception, but not after the early
      // returns above, which leave worker set.
      this.client.worker = null;
   }
}
