// Stand-in for the shake detector library, which no registry serves: it hands the detection on to
// com.squareup:seismic and detects nothing of its own.
package sensor.shake.detector;

import android.hardware.SensorManager;

public class ShakeDetector {
   private final com.squareup.seismic.ShakeDetector detector;

   public ShakeDetector(ShakeListener listener) {
      this.detector = new com.squareup.seismic.ShakeDetector(listener::onShake);
   }

   /**
    * Listens to the accelerometer; false when there is no sensor manager or no accelerometer.
    */
   public boolean start(SensorManager sensorManager) {
      return sensorManager != null && detector.start(sensorManager);
   }

   public void stop() {
      detector.stop();
   }

   public interface ShakeListener {
      void onShake();
   }
}
