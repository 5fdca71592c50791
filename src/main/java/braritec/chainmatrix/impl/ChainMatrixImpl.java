/*
 * Matrix chain multiplication plugin that shows each step of the dynamic-programming cost table on
 * the shared drawing area. The constructor starts a worker thread that keeps calling
 * startExecution while run is set, then fills the pseudo-code listing. solution reads the matrix
 * count and the dimensions from the applet's input fields, copies them through table into a local
 * array, and fills m while highlighting the matching listing line. The fields min and minIdx carry
 * the running candidate list between solution and displayMin.
 */
package braritec.chainmatrix.impl;

import net.xeoh.plugins.base.annotations.PluginImplementation;

import braritec.ModulCode;
import braritec.ModulViz;
import braritec.BrariTec;
import braritec.VizApplet;
import braritec.chainmatrix.ChainMatrix;

/**
 * Modul impl.
 */
@PluginImplementation
public class ChainMatrixImpl extends ModulViz implements ChainMatrix, Runnable
{
  /** The worker thread running the visualization. */
  private Thread sort;
  /** Stores the index of displayed minimum. */
  private int minIdx;
  /** Stores values of current minumum. */
  private String min = "";
  
  /**
   * Constructor.
   * Called when class is created.
   * Starts thread, enables/disables gui components and sets pseudocode.
   */
  public ChainMatrixImpl()
  {
    // The thread starts before the listing is filled and the module flags are set, so run can
    // begin while the constructor is still working.
    sort = new Thread( this );
    sort.start();
    pseudoCode();
    VizApplet.moduleType = 1;
    VizApplet.enableSelectView = 0;
  }
  
  @Override
  public void run()
  {
    while( run )
    {
      // Each startExecution call holds this object's monitor for its whole duration.
      synchronized( this )
      {
        startExecution();
      }
    }
  }
  
  @Override
  public void pseudoCode()
  {
    // Entry order matters: the numbers passed to colorCodeMarker in solution are positions in this
    // list, e.g. 0 is begin, 8 the q line and 13 the write line.
    listSourceCode.add( new ModulCode("begin") );
    listSourceCode.add( new ModulCode("  for i <- 1 until n do m[i][i] <- 0;") );
    listSourceCode.add( new ModulCode("  for l <- 1 until n-1 do") );
    listSourceCode.add( new ModulCode("    for i <- 1 until n-l do") );
    listSourceCode.add( new ModulCode("    begin") );
    listSourceCode.add( new ModulCode("      j <- i + l;") );
    listSourceCode.add( new ModulCode("      for k <- i until k < j do") );
    listSourceCode.add( new ModulCode("      begin") );
    listSourceCode.add( new ModulCode("        q <- m[i][k]+m[k+1][j]+r[i-1]*r[k]*r[j];") );  
    listSourceCode.add( new ModulCode("        if(q < m[i][j])") );
    listSourceCode.add( new ModulCode("          m[i][j] <- q;") );
    listSourceCode.add( new ModulCode("      end") );
    listSourceCode.add( new ModulCode("    end") );
    listSourceCode.add( new ModulCode("  write m[1][n]") );
    listSourceCode.add( new ModulCode("end") );
  }

  /**
   * Copies Array into table and stringTable, so both must be at least Array.length long, and
   * builds the header labels r[0], r[1] and so on. N is only printed as the matrix count.
   */
  public void CMdisplayArray(int[] Array,int N,String matrixCount,String matrixDimensions)
  {
    String Arr="  ";
    for (int i = 0; i < Array.length; i++)
    {
      table[i] = Array[i];
      stringTable[i]=String.valueOf(Array[i]);
      
      Arr +="r["+i+"]        ";        
    }
    drawText(matrixCount+"n = "+N,20,60,1);
    drawText(matrixDimensions+Arr,20,90,1);
    
  }
  
  /**
   * Reads the first Array.length values of table back into Array, the reverse of the copy in
   * CMdisplayArray.
   */
  public void CMloadArray(int[] Array)
  {
    for (int i = 0; i < Array.length; i++)
    {
      Array[i] = table[i];
    }
  }
  
  /**
   * Pads with leading zeros to the digit count of VizApplet.randomMax; with randomMax 999, 7
   * becomes "007", and longer numbers stay unchanged.
   */
  public String strNorm(int num)
  {
    String numNorm=Integer.toString(num);
    while (numNorm.length()<Integer.toString(VizApplet.randomMax).length()) numNorm='0'+numNorm;
    return numNorm;
  }
 
  /**
   * Appends q to min and redraws it in the slot minIdx. Only the first k, which equals i, gets no
   * comma, so for i=1 and j=3 the text grows from " 4 " to " 4 , 9 ".
   */
  public void displayMin(int i,int j,int k,int L,int q)
  {
    if( k>i && k<j ) {min+=", "+q+" ";}
    else {min+=q+" ";}
    drawTextIdx("min("+min+")",110*i-90,180+20*L,2,minIdx);
  }
  
  @Override
  public void solution()
  {
    VizApplet.textSk = "Vstup: počet matíc (n) a rozmery jednotlivých matíc (r[0] ... r[n]), kde rozmery matice Mi sú dané (r[i-1], r[i])\n"+
            "Výstup: minimálny počet operácií potrebný pre násobenie zadanej postupnosti matíc (M = M1 x M2 x ... x Mn).\n"+
            "Metóda: Poradie násobenia matíc má značný vplyv na počet operácií výpočtu súčinu M. Algoritmus využíva techniku dynamického programovania, kde výsledky riešených podproblémov sú uchované v tabuľke a v prípade potreby je využité uchované riešenie. Symbol m[i][j] predstavuje minimálnu cenu násobenia postupnosti matíc Mi x ... x Mj.\n"+
            "Zložitosť: T(n) = O(n^3). ";
    VizApplet.textEn = "Input: matrix count (n) and dimensions (r[0] ... r[n]), where dimensions of matrix Mi"+
            "are given by (r[i-1], r[i]).\n"+
            "Output: minimal number of operations required to calculate the product of given matrix "+
            "sequence(M = M1 x M2 x ... x Mn).\n"+
            "Method: An order in which matrices are multiplied has great impact on number of operations "+
            "required to calculate the product M. Algorithm uses the dynamci programming technique, where "+
            "results of subproblems solved are saved in a table and in case they are required, stored "+
            "solution is used. Symbol m[i][j] represents a minimal cost of multiplying the sequence of "+
            "matrices Mi x ... x Mj.\n"+
            "Complexity: T(n) = O(n^3)."; 

    String algorithmEnd=null,variables=null,matrixCountInc=null,minCost=null,matrixCount=null;
    String matrixDimensions=null,inputError=null;

    int ikIdx=0,k1jIdx=0;
    int inputOK=1;
     
    Integer IN;
    VizApplet.input.requestFocusInWindow();

    switch (VizApplet.lang)
    {
    case 0: algorithmEnd="Vizualizácia algoritmu bola ukončená, stlač Zastaviť!"; 
    		variables="Hodnoty premenných: ";
    		matrixCountInc="Zadaný počet matíc nesprávny (min. 2, max. 5)!";
    		minCost="Minimálna cena: "; 
    		matrixCount="Počet matíc: ";
    		matrixDimensions="Rozmery matíc:       ";
    		inputError="Nesprávny vstup, len 0-999!";break;
    case 1: algorithmEnd="Algorithm visualization terminated, press Stop!"; 
			variables="Values of variabales: ";
			matrixCountInc="Entered matrix count incorrect (min. 2, max. 5)!";
			minCost="Minimal cost: "; 
			matrixCount="Matrix count: ";
			matrixDimensions="Matrix dimensions: ";
			inputError="Bad input, only 0-999!";break;
    }
    
    try
    {
      VizApplet.myNumber.setText(matrixCount);
      String scount=VizApplet.input.getText();
     
      rectangleClear(10,10,320,320);
      // A count that is not a number throws here and ends the method through the catch without a
      // message.
      IN = new Integer(scount);
      if(IN < 2 || IN > 5)
      {
    	  VizApplet.input.setText(null);
      	  VizApplet.inputError.setVisible(true);
      	  VizApplet.inputError.setText("<html><p style='color:rgb(255,000,000);'>"+matrixCountInc+"</p></html>");
      	  return;
      }
      VizApplet.inputError.setVisible(false); 
      // n is the count plus one, so for 3 matrices n=4 and there are four dimensions r[0]..r[3].
      n=IN+1;  // kvoli cyklom (narabam s indexami 1..n)
      areaRestore();
      VizApplet.input.setVisible(false);    
      VizApplet.inputString_1.requestFocus();
      VizApplet.myNumber.setText(matrixDimensions);
      VizApplet.myNumber.setVisible(true);
      VizApplet.inputStringsCountSet(true, n);
      VizApplet.inputMode=1;
      loadArea(135,120);
      // kontrola vstupu
      if(n>1&&!inputTest(VizApplet.inputString_1,3))inputOK=0;
      if(n>1&&!inputTest(VizApplet.inputString_2,3))inputOK=0;
      if(n>1&&!inputTest(VizApplet.inputString_3,3))inputOK=0;
      if(n>2&&!inputTest(VizApplet.inputString_4,3))inputOK=0;
      if(n>3&&!inputTest(VizApplet.inputString_5,3))inputOK=0;
      if(n>4&&!inputTest(VizApplet.inputString_6,3))inputOK=0;

      if(inputOK==0)
      {
    	  VizApplet.inputError.setVisible(true);
    	  VizApplet.inputError.setText("<html><p style='color:rgb(255,000,000);'>"+inputError+"</p></html>");
    	  return;
      }
      else VizApplet.inputError.setVisible(false);
	      
      // N equals n, so Array holds r[0]..r[count].
      int N=n;
      int[]	Array=new int[N];
      CMloadArray(Array);
      colorCodeMarker(0);
      pause();

      CMdisplayArray(Array,N-1,matrixCount,matrixDimensions);
      // Only indices 1..N-1 of m are used; cell m[a][b] is drawn at x=110*a-90 and y=180+20*(b-a).
      int[][] m=new int[N+1][N+1];
      
      int varIdx=drawTextRet(variables,20,150,1);
      int i,j,k,k1,q,L;
      
      colorCodeMarker(1);
      for(i=1;i<N;i++) 
      {
    	  m[i][i]=0;
    	  drawText("m["+i+"]"+"["+i+"]="+m[i][i],110*i-90,180,1);
      }
      // l runs from 1 to count-1 and i stops at N-l-1, so j never passes count; with N=4 the cells
      // are (1,2), (2,3) and then (1,3).
      for(L=1;L<N-1;L++)
      {
    	  colorCodeMarker(2);
    	  drawTextIdx(variables+"   l: "+L,20,150,1,varIdx);
    	  for(i=1;i<=N-L-1;i++)
          {
    		  colorCodeMarker(3);
        	  drawTextIdx(variables+"   l: "+L+"   i: "+i,20,150,1,varIdx);
        	  colorCodeMarker(5);
        	  j=i+L;
        	  drawTextIdx(variables+"   l: "+L+"   i: "+i+"   j: "+j,20,150,1,varIdx);
        	  // The maximum int acts as infinity, so the first q always replaces it.
        	  m[i][j]=Integer.MAX_VALUE;
        	  colorCodeMarker(6);
        	  min=" ";
        	  // min is reset for each cell, and the slot it returns is redrawn by displayMin and
        	  // cleared after the k loop.
        	  minIdx=drawTextRet("min("+min+")",110*i-90,180+20*L,2);
        	  // These two slots show the subproblem costs of the current split and are blanked at
        	  // the end of the cell.
        	  ikIdx=drawTextRet("",60,15,5);
        	  k1jIdx=drawTextRet("",60,25,5);
        	  
        	  for(k=i;k<j;k++)
        	  {
        		drawTextIdx(variables+"   l: "+L+"   i: "+i+"   j: "+j+"   k: "+k,20,150,1,varIdx);
        	 	colorCodeMarker(8);
        	 	
        	 	// The indices i-1, k and j are the three dimensions multiplied into q.
        	 	threeColorMarker(i-1,k,j,1,130,93);
        	 	// For r = 10, 20, 30 and i=1, j=2, k=1, q = 0+0+10*20*30 = 6000.
        	 	q=m[i][k]+m[k+1][j]+Array[i-1]*Array[k]*Array[j];
        	 	k1=k+1;
        	 	drawTextIdx("m["+i+"]"+"["+k+"]="+m[i][k],110*i-90,180+20*(k-i),4,ikIdx);
        	 	drawTextIdx("m["+k1+"]"+"["+j+"]="+m[k1][j],110*k1-90,180+20*(j-k1),4,k1jIdx);
        	 	displayMin(i,j,k,L,q);
        	 	drawTextIdx(variables+"   l: "+L+"   i: "+i+"   j: "+j+"   k: "+k+"   q: "+q,20,150,1,varIdx);
        		colorCodeMarker(9);
        	 	if(q<m[i][j]) 
        	 	{
        	 		colorCodeMarker(10);
        	 		m[i][j]=q;
        	 	} 
        	  }
        	  // Clears the candidate list so the final cost can be drawn at the same position.
        	  drawTextIdx("",110*i-90,180+20*L,2,minIdx);
        	  drawText("m["+i+"]"+"["+j+"]="+m[i][j],110*i-90,180+20*L,1);
        	  drawTextIdx("",60,15,5,ikIdx);
        	  drawTextIdx("",60,25,5,k1jIdx);
    	  }
      }
      colorCodeMarker(13);
      // m[1][N-1] is the cost for the whole chain M1..Mcount.
      drawText(minCost+m[1][N-1],200,290,4);
      // The x position depends on the language, which shifts the line for the length of each
      // message.
      if(VizApplet.lang==0) drawText(algorithmEnd,120,320,2);
      else drawText(algorithmEnd,137,320,2);
      BrariTec.end = true;
    }
    catch (Exception e)
	{
    	// Any exception, including a count that is not a number, ends the run silently.
    	return;
	}

  }
}
