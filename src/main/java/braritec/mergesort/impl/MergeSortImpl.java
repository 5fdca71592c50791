package braritec.mergesort.impl;

import net.xeoh.plugins.base.annotations.PluginImplementation;

import braritec.ModulCode;
import braritec.ModulViz;
import braritec.BrariTec;
import braritec.VizApplet;
import braritec.mergesort.MergeSort;

@PluginImplementation
public class MergeSortImpl extends ModulViz implements MergeSort,Runnable{

	private Thread sort;
	private String algorithmEnd;
	private int arrPos,arr1XPos,arr2XPos;
	private int arr1Color,arr2Color;
	private boolean prvaDruhePole, prvaPolovica, druhaPolovica, druhaInit;

	public MergeSortImpl(){ 

		sort = new Thread(this);
		sort.start();
		pseudoCode();
		VizApplet.moduleType = 1;
		VizApplet.enableSelectView = 0;
		arrPos = 0;
		arr1XPos=20;
		arr2XPos=300;

		arr1Color=1;
		arr2Color=2;
		prvaDruhePole=false;
		prvaPolovica=true;
		druhaPolovica=false;
		druhaInit=true;
		
	}

	@Override
	public void run() {
		while(run){
			synchronized(this){ 
				startExecution();
			}
		}
	}

	public void resetVars(){
		arrPos = 0;
		arr1XPos=20;
		arr2XPos=300;

		arr1Color=1;
		arr2Color=2;
		prvaDruhePole=false;
		prvaPolovica=true;
		druhaPolovica=false;
		druhaInit=true;
	}

	public void drawArray(int num, int []array, int xPos, int yPos, int color){

		int numPos = 0;

		for (int i =0; i<array.length;i++){
			super.drawText(array[i]+" ", xPos + numPos,yPos, color);
			numPos+=40;
		}
	}



	// merge sort
	public int[] mergeSort(int [] array) throws Exception{
		// Arrays of length 0 or 1 fall through and are returned unchanged, which ends the
		// recursion.
		if(array.length>1){  
			// Left half gets the floor, right half the rest: for 5 elements, 2 go left and 3 go
			// right.
			int elementsInA1 = array.length/2;
			int elementsInA2 = array.length -elementsInA1;
			colorCodeMarker(2);
			int arr1[] = new int[elementsInA1];
			int arr2[] = new int[elementsInA2];


			for(int i = 0;i<elementsInA1;i++)
				arr1[i] = array[i];

			for(int i = elementsInA1;i<elementsInA1+elementsInA2;i++)
				arr2[i-elementsInA1] = array[i];

			drawArray(1,arr1, arr1XPos, 90+arrPos, arr1Color);
			drawArray(2,arr2, arr2XPos, 90+arrPos, arr2Color);

			// osetrenie farieb pri ittereovani array 1 a 2
			if(druhaPolovica){
				arr1Color=2;
				arr2Color=4;
				if(!druhaInit){
					arrPos+=20;
					arr1XPos=300;
					arr2XPos=arr1XPos+40;
				}
				if(druhaInit){
					arrPos=20; // pri druhej posunoch zaciname znova pri zaciatku polia jedla
					arr1XPos=300;
					arr2XPos=arr1XPos+80; // pozicia pravej casti prveho delenia
					druhaInit=false;	
				}

			}
			
			// Each level of the first half is drawn 20 pixels lower than the one before it.
			if(prvaPolovica){
				arrPos+=20; // pri prvej iteracii sa nam bude posunut y position
				arr1Color=1;
				arr2Color=4;
				if(prvaDruhePole){
					arr1XPos+=40; // toto sa spusti pri prechode na druhe pole
					arr2XPos+=40;
					prvaDruhePole=false; // sme na druhom poli, ked to bude false sme na prvom 
					prvaPolovica=false;
					druhaPolovica=true; // znacime ze sme v druhych polovicach
				}
				else
					arr2XPos=20+(elementsInA1/2)*40;
			}

			//rekurzivne volanie mergeSorta
			colorCodeMarker(4);
			arr1 = mergeSort(arr1);
			colorCodeMarker(5);
			arr2 = mergeSort(arr2);
			

			// This runs once the first half's recursion returns, so the cursor goes back up a row
			// and prvaDruhePole switches the next split over to the right side.
			if(prvaPolovica){
				arrPos-=20; // pri druhej iteracii sa nam bude posunut y position naspat 
				arr1XPos=100;
				arr2XPos=140;
				prvaDruhePole=true; // aktivujeme dalsiu premmenu na osetrenie premennej pre druhe pole
			}


			colorCodeMarker(6);
			int i = 0, j = 0, k = 0;
			// Using <= takes the left element on a tie, which keeps equal values in their original
			// order and makes the sort stable.
			while(arr1.length != j && arr2.length != k){

				if(arr1[j] <= arr2[k]){
					array[i] = arr1[j];

					// stringTable is filled at the same index i as the array, so linePrint shows
					// the merged slice at the left end of the row.
					stringTable[i] = Integer.toString(arr1[j]); // naplnenie stringarray vzorocovymi velickostami pre presun[i,j]
					i++;
					j++;
				}
				else{
					array[i] = arr2[k];
					stringTable[i] = Integer.toString(arr2[k]); // naplnenie stringarray vzorocovymi velickostami pre presun[i,k]
					i++;
					k++;
				}
			}

			linePrint(60,50);

			// Only one of these two drain loops ever copies anything, because the merge loop stops
			// as soon as one side runs out.
			while(arr1.length != j){
				array[i] = arr1[j];
				stringTable[i] = Integer.toString(arr1[j]); // naplnenie stringarray vzorocovymi velickostami pre presun[i,j]
				i++;
				j++;

			}
			linePrint(60,50);

			while(arr2.length != k){
				array[i] = arr2[k];
				stringTable[i] = Integer.toString(arr2[k]); // naplnenie stringarray vzorocovymi velickostami pre presun[i,k]
				i++;
				k++;
			}
			linePrint(60,50);

		}	
		return array;
	}

	@Override
	public void pseudoCode() {
		listSourceCode.add(new ModulCode("MergeSort(A[])"));
		listSourceCode.add(new ModulCode("{"));
		listSourceCode.add(new ModulCode("  if(n > 1)"));
		listSourceCode.add(new ModulCode("  {"));
		listSourceCode.add(new ModulCode("    MergeSort[A[1 ... n/2]];"));
		listSourceCode.add(new ModulCode("    MergeSort(A[n/2 + 1 ... n]);"));
		listSourceCode.add(new ModulCode("    Merge(A[1 ... n]);"));
		listSourceCode.add(new ModulCode("  }"));
		listSourceCode.add(new ModulCode("}"));

	}

	@Override
	public void solution() {
		// solution first sets the description text and then runs the whole sort in one call,
		// drawing each step as it goes.
		VizApplet.textSk = "Mergesort je stabilný triediaci algoritmus typu rozdeľ a panuj s asymptotickou zložitosťou O(n.log_n). Pracuje na báze zlievania už roztriedených častí poľa za pomoci dodatočného poľa veľkosti n. Mergesort bol vynájdený v roku 1945 Johnom von Neumannom.";
		VizApplet.textEn = "Mergesort is a stable sorting algorithm based on divide and conquer principle with asymptotic complexity O(n.log_n). The fundamental idea behind merge sort is merging of already sorted subarrays using additional helper array of size n. Mergesort was devised in 1945 by John von Neumann.";

		switch(VizApplet.lang){

		case 0:
			algorithmEnd = "Algoritmus bol ukončený, stlač pauzu alebo zastaviť !";
			break;
		case 1:
			algorithmEnd = "Algorithm ended, press pause or stop !";
			break;
		}


		try {
			// The canvas and the cursor state are reset before every run, so a replay starts again
			// from the top-left layout.
			areaRestore();
			resetVars();
			rectangleClear(10,10,320,320);
			loadArea(60, 50);
			colorCodeMarker(0);
			mergeSort(table); // zoradenie generovaneho pola

			linePrint(60,50); // vypise pole

			super.drawText(algorithmEnd,40,320,2);
			BrariTec.end=true;
		}
		catch (Exception e) {}

	}



}
