/*
 * Holds one callback and runs it when a new non-null one is set while ready is true, first waiting
 * under the object's monitor until updating clears.
 */
package app.core;

public final class ListenerSlot {
   public Callback listener;
   public boolean ready;
   public boolean updating;

   public final void setListener(Callback c) {
      synchronized (this) {
         while (updating) {
            try {
               this.wait();
            } catch (InterruptedException ignored) {
            }
         }

         // Setting the same callback again does nothing.
         if (listener == c) {
            return;
         }

         listener = c;
         if (!ready || c == null) {
            return;
         }
      }

      // The callback runs outside the lock.
      c.onReady();
   }

   public interface Callback {
      void onReady();
   }
}
