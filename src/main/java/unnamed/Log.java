package unnamed;

// Prints messages with a level of 2 or lower to standard output.

public class Log {

   /**
    * There is no lower bound, so priority 0 or negative values are printed as well.
    */
   static public void log(int priority, String message) {
      if (priority <= 2) System.out.println(message);
   }

}
