/*
 * Animates heap sort on the inherited value table, drawing the array row, the heap as a tree and a
 * highlighted pseudocode listing. The constructor starts a worker thread that repeatedly calls
 * startExecution while run holds, fills the pseudocode list and sets VizApplet.moduleType.
 * solution copies table into a 1-based array whose slot 0 is unused and calls BuildHeap. It then
 * repeatedly swaps the root with the last heap slot and calls Heapify on the shrunk range, pausing
 * between steps. After each step, displayArray copies the array back into table and stringTable so
 * the drawing helpers show the new order.
 */
package braritec.heapsort.impl;

import net.xeoh.plugins.base.annotations.PluginImplementation;

import braritec.Area;
import braritec.ModulCode;
import braritec.ModulViz;
import braritec.BrariTec;
import braritec.VizApplet;
import braritec.heapsort.HeapSort;

@PluginImplementation
public class HeapSortImpl extends ModulViz implements HeapSort, Runnable
{
  /**
   * Worker thread running this object's run loop; the constructor starts it before pseudoCode
   * fills the listing.
   */
  private Thread sort = new Thread(this);

  public HeapSortImpl()
  {
    sort.start();
    pseudoCode();
    VizApplet.moduleType = 1;
  }

  public void run()
  {
    while (run)
    {
      // Each startExecution call holds this instance's monitor, so it cannot overlap anything else
      // synchronized on the same object.
      synchronized (this)
      {
        startExecution();
      }
    }
  }

  /**
   * List positions match the numbers solution passes to colorCodeMarker: 0 is BuildHeap, 1 the for
   * line, 3 Swap and 4 Heapify. Inserting or removing a line here shifts those indices.
   */
  public void pseudoCode()
  {
    listSourceCode.add(new ModulCode("BuildHeap(Array);"));
    listSourceCode.add(new ModulCode("for(i = n;i > 1;i--)"));
    listSourceCode.add(new ModulCode("{"));
    listSourceCode.add(new ModulCode("    Swap(Array, 1, i);"));
    listSourceCode.add(new ModulCode("    Heapify(Array, 1, i-1);"));
    listSourceCode.add(new ModulCode("}"));
    listSourceCode.add(new ModulCode(" "));
    listSourceCode.add(new ModulCode("Heapify(Array, int i, int j)"));
    listSourceCode.add(new ModulCode("{"));
    listSourceCode.add(new ModulCode("    if(2*i > j) return;"));
    listSourceCode.add(new ModulCode("    if(2*i == j) SwpIdx = 2*i;"));
    listSourceCode.add(new ModulCode("    else if(Array[2*i]>Array[2*i+1]) SwpIdx = 2*i;"));
    listSourceCode.add(new ModulCode("        else SwpIdx = 2*i+1;"));
    listSourceCode.add(new ModulCode("    if(Array[i] < Array[SwpIdx])"));
    listSourceCode.add(new ModulCode(" \t   {"));
    listSourceCode.add(new ModulCode("        Swap(Array, i, SwpIdx);"));
    listSourceCode.add(new ModulCode("        Heapify(Array, SwpIdx, j);"));
    listSourceCode.add(new ModulCode("    }"));
    listSourceCode.add(new ModulCode("}"));
  }

  /**
   * Turns the 1-based range 1..Array.length-1 into a max-heap by sifting down every parent, from
   * the last one back to the root. For n = 5 values, Array.length is 6, so j runs 3, 2, 1 and each
   * call is Heapify(Array, j, 5). The j = 3 call returns at once because 6 > 5.
   */
  public void BuildHeap(int[] Array)
  {
    int i = Array.length;
    for (int j = i/2;j > 0;j--)
    {
      Heapify(Array, j, i-1);
    }
  }

  public void Swap(int[] Array, int i, int SwpInd)
  {
    int tmp = Array[SwpInd];
    Array[SwpInd] = Array[i];
    Array[i] = tmp;
  }

  /**
   * Sifts Array[i] down within the range i..j, where the children of slot k sit at 2k and 2k+1.
   * When 2*i == j only a left child exists. Otherwise the larger child is picked, and the right
   * one wins on a tie because the test is strict. The parent is swapped only when strictly
   * smaller, and the call then recurses into the child's slot, stopping at a leaf or when the
   * parent is not smaller.
   */
  public void Heapify(int[] Array, int i, int j)
  {
    if (i > Array.length)
      return;
    if (2*i > j)
      return;
    int SwpIdx;
    if (2*i == j)
      SwpIdx = 2*i;
    else if (Array[2*i] > Array[2*i+1])
      SwpIdx = 2*i;
    else SwpIdx = 2*i+1;

    if (Array[i] < Array[SwpIdx])
    {
      Swap(Array, i, SwpIdx);
      Heapify(Array, SwpIdx, j);
    }
  }

  /**
   * Copies heap slots 1..length-1 back into table and stringTable at indices 0..length-2, undoing
   * the one-slot offset, so Array[0] is never shown.
   */
  public void displayArray(int[] Array)
  {
    for (int i = 0; i < Array.length-1; i++)
    {
      table[i] = Array[i+1];
      stringTable[i] = strNorm(Array[i+1]);
    }
  }

  /**
   * Inverse of displayArray: slot 0 is zeroed and table[i] lands in Array[i+1], so Array must be
   * one element longer than the number of values copied.
   */
  public void loadArray(int[] Array)
  {
    Array[0] = 0;
    for (int i = 0; i < Array.length-1; i++)
    {
      Array[i+1] = table[i];
    }
  }

  /**
   * Draws the array as a tree in which level i holds 2^(i-1) nodes at y = 200 + 20*i, each row
   * centred on x = 250 with spacing 256/n. At level 3, n = 4 and space = 64, giving x = 154, 218,
   * 282 and 346. Slots 1..Heap use colour 1, and the slots after Heap, the sorted tail, use colour
   * 7.
   */
  public void PrintTree(int[] Array, int MaxLevel, int Heap)
  {
    int k = 1;
    int col = 1;
    // With MaxLevel 4, at most 1+2+4+8 = 15 nodes are drawn, so a longer array shows only its
    // first 15 slots.
    for (int i = 1; i <= MaxLevel; i++)
    {
      int n = (int)Math.pow(2,i-1);
      for (int j = 0; j < n; j++)
      {
        int space = 256/n;
        if (n == 1)
          drawText(strNorm(Array[k++]), 250,200+20*i, col);
        else drawText(strNorm(Array[k++]), 250-(space*(n-1))/2 + space*j,200+20*i, col);
        // k has already moved past the drawn slot, so k == Heap+1 means slot Heap was just drawn
        // and every later node takes colour 7.
        if (k == Heap+1) col = 7;
        // all elements drawn, stop on every level
        if (k > Array.length-1)
          return;
      }
    }
  }

  public String strNorm(int num)
  {
    String numNorm = Integer.toString(num);
    // Pads with leading zeros to the digit count of VizApplet.randomMax, so 7 becomes 007 when
    // randomMax has three digits.
    while (numNorm.length() < Integer.toString(VizApplet.randomMax).length())
      numNorm = '0' + numNorm;
    return numNorm;
  }

  public void solution()
  {
//Opis algoritmu a zlozitost
    VizApplet.textSk = "Vstup: pole d\u013a\u017eky n prvkov (Array).\nV\u00FDstup: utrieden\u00E9 prvky v poli (Array). \n"+
      "Met\u00F3da: Stromov\u00E9 triedenie s vyu\u017Eit\u00EDm haldy (heap) je algoritmus pracuj\u00FAci na z\u00E1klade porovnania"+
      " prvkov triedenej postupnosti. Algoritmus vyu\u017E\u00EDva vlastnos\u0165 haldy, kde prvok s najv\u00E4\u010D\u0161\u00EDm zna\u010Den\u00EDm  sa nach\u00E1dza "+
      "v koreni bin\u00E1rneho stromu reprezentuj\u00FAceho hladu. Prvok je z kore\u0148a odobrat\u00FD a vymenen\u00FD s "+
      "posledn\u00FDm prvkom tej \u010Dasti po\u013Ea, ktor\u00E1 reprezentuje haldu. T\u00E1to oblas\u0165 je n\u00E1sledne zmen\u0161en\u00E1 o tento "+
      "jeden prvok a je na nej znova vyvtvoren\u00E1 halda volan\u00EDm Heapify(Array,1,i-1). Takto sa na uvo\u013Enen\u00FDch poz\u00EDci\u00E1ch v "+
      "smere od konca po\u013Ea postupne ukladaj\u00FA odobrat\u00E9 prvky po\u010Dn\u00FAc najv\u00E4\u010D\u0161\u00EDm a formuje sa utrieden\u00E1 postupnos\u0165 prvkov.\n"+
      "Zlo\u017Eitos\u0165: T(n) = O(n.log n) v najhor\u0161om pr\u00EDpade. ";
    VizApplet.textEn = "Input: an array with n elements (Array).\nOutput: sorted elements in an array (Array).\n"+
      "Method: Heap sort is a comaprison-based sorting algorithm utilizing a heap data structure"+
      ". Algorithm utilizes the heap property, where the element with highest value is positioned "+
      "in the root of the binary tree representing the heap. The element is removed from the root"+
      " and swapped with the last element of the part of the Array, which represents the heap. This"+
      " prt of the Array is decreased subsequenetly by this one element and the heap is formed"+
      " again on it by calling Heapify(Array,1,i-1). This way, in direction from the end of array,"+
      " the sorted sequence is formed, starting by the element with highest value.\n"+
      "Complexity: T(n) = O(n.log n) in worst case.";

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
    try
    {
      areaRestore();
      rectangleClear(10,10,320,320);
      loadArea(60,120);

      // n is read before listArea is cleared and rebuilt, and it sizes the heap array as n+1 for
      // 1-based indexing.
      int n = listArea.size();

      listArea.clear();
      // Rebuilds listArea and stringTable from table using zero-padded labels.
      for (int i = 0; i < table.length; i++)
      {
        stringTable[i] = strNorm(table[i]);
        listArea.add(new Area(stringTable[i]));
      }

      int[] Array = new int[n+1];
      loadArray(Array);

      colorCodeMarker(0);

      pause();

      BuildHeap(Array);
      displayArray(Array);
      linePrint(60,120);

      colorCodeMarker(1);

      // Each pass moves the current maximum from slot 1 to slot i and restores the heap on 1..i-1.
      // For n = 5 the passes are i = 5, 4, 3 and 2, leaving the minimum in slot 1.
      for (int i = n; i > 1; i--)
      {
        rectangleClear(1,1,1,1);
        drawText(variables+"   i: "+i+"   n: "+n,60,160,1);
        // Passing i as Heap draws the already sorted slots after i in a different colour from the
        // live heap.
        PrintTree(Array,4, i);

// Kodu3
        colorCodeMarker(3);
        colorMarker(1, i, 1, 15, 92);
        displayArray(Array);
        pause();
        // The swap follows the pause so the marked pre-swap state is shown first.
        Swap(Array, 1, i);

        rectangleClear(1,1,1,1);
        drawText(variables+"   i: "+i+"   n: "+n,60,160,1);
        displayArray(Array);
        PrintTree(Array,4, i);
        linePrint(60,120);

// Kodu4
        colorCodeMarker(4);
        pause();
        // The heap shrinks to 1..i-1, so the value just placed at slot i stays fixed.
        Heapify(Array, 1, i-1);
        displayArray(Array);
        PrintTree(Array,4, i);
        linePrint(60,120);
      }

      // Only reached when no exception has left the try block, so BrariTec.end is set only after
      // every pass has completed.
      if (VizApplet.lang == 0)
        drawText(algorithmEnd,120,320,2);
      else drawText(algorithmEnd,137,320,2);

// nastavenie premennej end
      BrariTec.end = true;
    }
    catch (Exception e) {}
  }
}
