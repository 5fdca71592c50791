/*
 * Animates a divide-and-conquer search for the smallest and largest value of the inherited table.
 * The constructor fills the pseudocode listing and starts a worker thread that calls the inherited
 * startExecution while the inherited run flag holds. solution sets the description texts, resets
 * the drawing state and runs the recursive MinMax over the whole area. Each MinMax call pauses,
 * highlights its interval and a pseudocode line, and prints its bounds and result. Two stacks
 * shared across the recursion carry each call's drawing row and its label.
 */
package braritec.MinMax.impl;

import java.util.Iterator;
import java.util.Stack;

import net.xeoh.plugins.base.annotations.PluginImplementation;

import braritec.MinMax.MinMax;
import braritec.ModulCode;
import braritec.ModulViz;
import braritec.BrariTec;
import braritec.VizApplet;

/** Logika algoritmu minimum a maximum. */
@PluginImplementation
public class MinMaxImpl extends ModulViz implements MinMax, Runnable{
    
    /** Vlakno algoritmu. */
    private Thread sort;
    /** Úroveň vnorenia algoritmu pre odsadenie výstupu. */
    private int level = 0;
    /** Text pre výpis zásobníka rekurzívnych volaní. */
    private String variables = "";
    /** Inicializácia modulu. */
    public MinMaxImpl()
    {   
        // The thread starts before the pseudocode and module flags below are set, so its loop may
        // already run while the constructor finishes.
        sort = new Thread (this);
        sort.start();
        pseudoCode();
        // BrariTec.plugins copies these static values into the selected view settings when the
        // plugin jar name contains the chosen algorithm name.
        VizApplet.moduleType = 1;
        VizApplet.enableSelectView = 0; 
    }
    /** Logika viacnásobných vlákien. */
    @Override
    public void run(){
     while(run){
           // Calls startExecution under this object's monitor, once per loop turn, until run turns
           // false.
           synchronized(this){
               startExecution();
           }
        }
    }
    
    @Override
    public void pseudoCode() {
        // The numbers passed to colorCodeMarker in MinMax match positions in this list counted
        // from zero (2 is the L == H test, 14 and 15 the recursive calls, 19 the return), so
        // inserting or removing a line shifts every marker.
        listSourceCode.add(new ModulCode("pair MinMax(A[], int L, int H) {"));
        listSourceCode.add(new ModulCode("   pair ret1, ret2, ret;"));
        listSourceCode.add(new ModulCode("   if(L == H)"));
        listSourceCode.add(new ModulCode("      {"));
        listSourceCode.add(new ModulCode("      ret.min = A[L];"));
        listSourceCode.add(new ModulCode("      ret.max = A[L];"));
        listSourceCode.add(new ModulCode("      }"));
        listSourceCode.add(new ModulCode("   else if(L == H-1)"));
        listSourceCode.add(new ModulCode("      {"));
        listSourceCode.add(new ModulCode("         ret.min = MIN(A[L], A[H]);"));
        listSourceCode.add(new ModulCode("         ret.max = MAX(A[L], A[H]);"));
        listSourceCode.add(new ModulCode("      }"));
        listSourceCode.add(new ModulCode("      else"));
        listSourceCode.add(new ModulCode("      {"));
        listSourceCode.add(new ModulCode("         ret1 = MinMax(A, L, (L+H)/2);"));
        listSourceCode.add(new ModulCode("         ret2 = MinMax(A, (L+H)/2+1, H);"));
        listSourceCode.add(new ModulCode("         ret.max = MAX(ret1.max, ret2.max);"));
        listSourceCode.add(new ModulCode("         ret.min = MIN(ret1.min, ret2.min);"));
        listSourceCode.add(new ModulCode("      }"));
        listSourceCode.add(new ModulCode("   return ret;"));
        listSourceCode.add(new ModulCode("   }"));
    }
   
    public int MAX(int a, int b){
        if(a > b)
          return a;
      return b;
    }
   
    public  int MIN(int a, int b){
       if(a < b)
            return a;
       return b;
    }
   
    /**
     * Stack iterates from bottom to top, so the outermost call is printed first, e.g. "Call stack:
     * MinMax(A,0,3)  MinMax(A,0,1)".
     */
    public void PrintStack(Stack<String> ss){
        String StackCont = "";
        Iterator<String> ssi = ss.iterator();
        while(ssi.hasNext()){
            StackCont += "  " + ssi.next();
        }
        // Slot 99 of the text arrays holds the call-stack line at (60, 320); solution empties it
        // when the run ends.
        textDraw[99] = variables + StackCont;
        xPos[99] = 60;
        yPos[99] = 320;
        textColor[99] = 2;
    }


    /**
     * Returns the minimum and maximum of table[L..H], both ends inclusive; is holds the drawing
     * offset of each open call and ss its label, pushed on entry and popped just before the call's
     * result is drawn.
     */
    public Pair MinMax(int table[], int L, int H, Stack<Integer> is, Stack<String> ss) {
        Pair ret;
        Pair ret1 = new Pair();
        Pair ret2 = new Pair();
        ret = new Pair();
        // level only grows during a run, so each call gets its own row 13 pixels below the
        // previous call; for four elements the calls (0,3), (0,1) and (2,3) print at y 163, 176
        // and 189.
        level += 13;
        int clevel = 0;

        try{
            pause();
            drawText( "MinMax   L: " + L + "   H: " + H, 60, 150 + level, 1);
            is.push(level);
            ss.push("MinMax(A," + L + "," + H + ")");
            PrintStack(ss);
            colorMarker(L, H, 1, 55, 93);
            colorCodeMarker(2);
            if(L == H){
                colorCodeMarker(4);
                ret.min = table[L];
                colorCodeMarker(5);
                ret.max = table[L];
                // The popped offset is this call's own, so the result lands on the row of its
                // bounds even after child calls pushed and popped theirs.
                clevel = is.pop();
                ss.pop();
                PrintStack(ss);
                drawText( "   Min: " + ret.min + "   Max: " + ret.max, 160, 150 + clevel, 4);
            }
            else{
                colorCodeMarker(7);
                if(L == H-1){
                    colorCodeMarker(9);
                    ret.min = MIN(table[L], table[H]);
                    colorCodeMarker(10);
                    ret.max = MAX(table[L], table[H]);
                    clevel = is.pop();
                    ss.pop();
                    PrintStack(ss);
                    drawText( "   Min: " + ret.min + "   Max: " + ret.max, 160, 150 + clevel, 4);
                }
              else{
                    colorCodeMarker(12);
                    colorCodeMarker(14);
                    // The midpoint uses integer division: L=0, H=4 gives 2, so the halves are 0..2
                    // and 3..4.
                    ret1 = MinMax(table, L, (L+H)/2, is, ss);
                    // Highlights this call's interval again after the child call marked its
                    // smaller one.
                    colorMarker(L, H, 1, 55, 93);
                    colorCodeMarker(15);
                    ret2 = MinMax(table, (L+H)/2+1, H, is, ss);
                    colorMarker(L, H, 1, 55, 93);
                    colorCodeMarker(16);
                    ret.max = MAX(ret1.max, ret2.max);
                    colorCodeMarker(17);
                    ret.min = MIN(ret1.min, ret2.min);
                    clevel = is.pop();
                    ss.pop();
                    PrintStack(ss);
                    drawText( "   Min: " + ret.min + "   Max: " + ret.max, 160, 150 + clevel, 4);
                  }
            }
            colorCodeMarker(19);
            return ret;
        }
        catch(Exception e){}
            return ret;
    }
    /** Textový popis výpočtu algoritmu. */
    @Override
    public void solution(){
    VizApplet.textSk = "Vstup: pole dĺžky n prvkov (A).\n" +
                        "Výstup: minimálny a maximálny prvok vstupného poľa (A). \n" +
                        "Metóda: rekurzívna aplikácia procedúry MinMax s využitím techniky Rozdeľuj a panuj. " +
                        "Procedúrou je pri každom volaní vrátená dvojica prvkov (minimálny a maximálny) z príslušného intervalu.\n" +
                        "Zložitosť: T(n) = 3(n/2)-2.";

    VizApplet.textEn = "Input: an array with n elements (A).\n" +
                       "Output: smallest and greatest element of array (A).\n" +
                       "Method: recursive application of MinMax procedure using the Divide and Conqurer approach." +
                       " Procedure upon every invocation returns a pair of elements (smallest and greatest) from the given interval.\n" +
                       "Complexity: T(n) = 3(n/2)-2.";
    // Resetting level and the stacks makes each run's rows and call-stack line start over.
    level = 0;
    Stack<Integer> is = new Stack<>();
    Stack<String> ss = new Stack<>();
    
      
      String algorithmEnd = null;
      // Only languages 0 and 1 set the end message and the call-stack label.
      switch (VizApplet.lang) {
            case 0: algorithmEnd = "Vizualizácia algoritmu bola ukončená, stlač Zastaviť!";
                variables = "Zásobník volaní:";
                break;
            case 1: algorithmEnd = "Algorithm visualization terminated, press Stop!";
                variables = "Call stack:";
                break;
        }
      
      try{

          areaRestore();
          rectangleClear(10, 10, 320, 320);
          loadArea(60, 120);
          drawText( " 0           1           2           3           4           5           6           7           8           9        (Index)" , 60, 90, 1);
          MinMax(table, 0, listArea.size()-1, is, ss);
          pause();
          textDraw[99] = "";
          if (VizApplet.lang == 0) {
            drawText( algorithmEnd , 120, 320, 2);  
          } else {
            drawText( algorithmEnd , 137, 320, 2);
          }  
          // Set only after the whole recursion and the final pause have finished.
          BrariTec.end = true;
        }
        catch (Exception e){}
    }   
}
