/*
 * Animates insertion sort directly on the inherited table and stringTable, marking the i and j
 * positions above the row and highlighting pseudocode lines. As in the heap sort module, the
 * constructor starts a worker thread that calls startExecution while run holds, fills the listing
 * and sets VizApplet.moduleType. solution walks i from 1 and saves table[i] as value. It then
 * shifts larger elements right one slot at a time and writes value into the gap, redrawing the row
 * after each shift.
 */
package braritec.insertsort.impl;

import net.xeoh.plugins.base.annotations.PluginImplementation;

import braritec.ModulCode;
import braritec.ModulViz;
import braritec.BrariTec;
import braritec.VizApplet;
import braritec.insertsort.InsertSort;

@PluginImplementation
public class InsertSortImpl extends ModulViz implements InsertSort, Runnable 
{
  private Thread sort = new Thread(this);

  public InsertSortImpl()
  {
    sort.start();
    pseudoCode();
    VizApplet.moduleType = 1;
  }

  public void run()
  {
    while (run)
    {
      synchronized (this)
      {
        startExecution();
      }
    }
  }

// Sort-Insert
  public void pseudoCode()
  {
    // List positions match the colorCodeMarker arguments in solution: 3 is the while test, 4 the
    // shift, 5 the decrement and 7 the final store.
    listSourceCode.add(new ModulCode("for (i = 1; i < length[A]; i++) {"));
    listSourceCode.add(new ModulCode("   value = A[i]"));
    listSourceCode.add(new ModulCode("   j = i - 1"));
    listSourceCode.add(new ModulCode("   while j >= 0 && A[j] > value {"));
    listSourceCode.add(new ModulCode("      A[j+1] = A[j];"));
    listSourceCode.add(new ModulCode("      j = j - 1;"));
    listSourceCode.add(new ModulCode("      }"));
    listSourceCode.add(new ModulCode("   A[j+1] = value;"));
    listSourceCode.add(new ModulCode("}"));
  }

  /**
   * Draws name with a v beneath it over column val, with columns 40 pixels apart, so val 2 puts
   * the label at x = 145. When j has fallen to -1, the label sits left of the first column at x =
   * 25.
   */
  public void putidx(int val, String name)
  {
    drawText(name,65+40*val, 77, 4);
    drawTextTst("v",64+40*val, 90, 4);
  }

  public void solution()
  {
//Opis algoritmu, zlozitost
    VizApplet.textSk = "Vstup: pole d\u013a\u017eky n prvkov (A).\nV\u00FDstup: utrieden\u00E9 prvky v poli (A). \n"+
      "Met\u00F3da: Triedenie vkladan\u00EDm (insert sort) je jednoduch\u00FD algoritmus vyu\u017E\u00EDvaj\u00FAci "+
      "oper\u00E1ciu porovnania prvkov triedenej postupnosti. Vklad\u00E1 nov\u00FD prvok do utrieden\u00E9ho "+
      "po\u013Ea na spr\u00E1vnu poz\u00EDciu. Opakuje tento proces, pokia\u013E nie s\u00FA takto vlo\u017Een\u00E9 v\u0161etky prvky.\n"+
      "Zlo\u017Eitos\u0165: T(n) = O(n^2). V pr\u00EDpade usporiadan\u00E9ho po\u013Ea na vstupe T(n) = O(n).";
    VizApplet.textEn = "Input: an array with n elements (A).\nOutput: sorted elements in an array (A).\n"+
      "Method: Insert sort is a simple comaprison-based sorting algorithm. Algorithm inserts a new element "+
      "into an array yet sorted on a correct position. The process is repeated until all the elements "+
      "are inserted this way.\n"+
      "Complexity: T(n) = O(n^2). In case of sorted input array T(n) = O(n).";

    String algorithmEnd = null;
    String variables = null;
    switch (VizApplet.lang)
    {
      case 0:
        algorithmEnd = "Vizualiz\u00e1cia algoritmu bola ukon\u010den\u00e1, stla\u010d Zastavi\u0165!";
        variables = "Hodnoty premenn\u00fdch: ";
        break;
      case 1:
        algorithmEnd = "Algorithm visualization terminated, press Stop!";
        variables = "Values of variabales: ";
        break;
    }

//Riadiaci textova a animacia algoritmu
// Zadefinicia lokalnych premennych
    int j;
    int value;

    try
    {
      areaRestore();
      rectangleClear(10,10,320,320);
      loadArea(60,120);

      // Starts at 1 because the one-element prefix table[0] already counts as sorted.
      for (int i = 1; i < listArea.size(); i++)
      {
        colorCodeMarker(0);
        // value keeps table[i] because the first shift below overwrites slot i.
        value = table[i];
        colorCodeMarker(1);
        j = i - 1;
        colorCodeMarker(2);
        rectangleClear(1,1,1,1);
        putidx(j, "j");
        putidx(i, "i");
        drawText(variables+"   value: "+value+"   i: "+i+"   j: "+j,60,160,1);
        pause();
        colorMarker(j, i, 2, 55, 93);
        colorCodeMarker(3);

        // j >= 0 is tested first so table[-1] is never read when value is the smallest so far. The
        // strict > leaves equal values in their original order. Example: with a table starting 5,
        // 2 and i = 1, 5 shifts to slot 1, j becomes -1, and 2 goes into slot 0.
        while (j >= 0 && table[j] > value)
        {
          colorCodeMarker(3);
          // table and stringTable are shifted together so each label follows its value.
          table[j+1] = table[j];
          stringTable[j+1] = stringTable[j];
// Kodu4
          colorCodeMarker(4);
          colorMarker(j, i, 2, 55, 93);
          rectangleClear(1,1,1,1);
          putidx(j, "j");
          putidx(i, "i");
          drawText(variables+"   value: "+value+"   i: "+i+"   j: "+j,60,160,1);
          // Decrementing before the second redraw shows j at the next candidate, or at -1 when the
          // loop is about to end.
          j--;
// Kodu5
          colorCodeMarker(5);
          colorMarker(j, i, 2, 55, 93);
          rectangleClear(1,1,1,1);
          putidx(j, "j");
          putidx(i, "i");
          drawText(variables+"   value: "+value+"   i: "+i+"   j: "+j,60,160,1);
          linePrint(60,120);
        }
        // j+1 is the gap left by the last shift, or i itself when nothing was shifted.
        table[j+1] = value;
        stringTable[j+1] = Integer.toString(value);
// Kodu7
        colorCodeMarker(7);
        linePrint(60,120);
      }       
      if (VizApplet.lang == 0)
        drawText(algorithmEnd,120,320,2);
      else drawText(algorithmEnd,137,320,2);
      BrariTec.end = true;
    }
    catch (Exception e) {}
  }
}
