/*
 * Runs an interactive FIFO queue demo as a plugin, keeping the entered strings in a LinkedList
 * used as a Deque with its head at the front. The constructor starts a thread that keeps calling
 * startExecution under the instance lock while the inherited run flag holds, then fills
 * listSourceCode through pseudoCode. Each solution pass sets the language texts and button labels
 * and redraws the frame. It then acts on the VizApplet flags f1var, f2var and f3var as enqueue,
 * dequeue and clear. Each flag is reset when it is handled, and the queue changes only after
 * pause() returns, followed by printQueue.
 */
package braritec.queue.impl;

import java.util.Deque;
import java.util.LinkedList;

import net.xeoh.plugins.base.annotations.PluginImplementation;

import braritec.ModulCode;
import braritec.ModulViz;
import braritec.VizApplet;
import braritec.queue.QueueAlg;

@PluginImplementation
public class QueueImpl extends ModulViz implements QueueAlg,Runnable {

	/**
	 * Worker thread started in the constructor; its loop ends once the inherited run flag turns
	 * false.
	 */
	private Thread sort;
	public String algorithmEnd, isEmptyLang, isFullLang;
	/**
	 * qString holds the last accepted input, which is the value appended on enqueue.
	 */
	public String inputError, qString = null;
	/**
	 * The head is the front: add appends at the rear, while removeFirst and remove take from the
	 * head.
	 */
	private Deque<String> queue;

	public QueueImpl(){ 

		sort = new Thread(this);
		sort.start();
		// Builds the pseudocode list once; the colorCodeMarker indices used in solution are
		// positions in this list.
		pseudoCode();
		VizApplet.moduleType = 0;
		VizApplet.enableSelectView=0; // vypnuty enableSelectView
		// Starts with no pending enqueue request.
		VizApplet.f1var=false;

		queue = new LinkedList<String>();// creating LinkedList (Queue)
	}

	/**
	 * Redraws the whole row from head to tail after clearing the 310 by 40 box at 100,145. Element
	 * i goes to x = 110 + 20i, so at the cap of 15 the last one lands at 390, still inside the
	 * box.
	 */
	public void printQueue(){
		super.rectangleClear(100,145,310,40);
		int qSize=0;

		for(String e: queue){
			super.drawText(e,110+qSize*20, 170,1);	
			qSize++;
		}
	}

	@Override
	public void run() {
		while(run){
			synchronized(this){ 
				startExecution();
			}
		}
	}
	
	@Override
	public void pseudoCode() {
		listSourceCode.add(new ModulCode("Algorithm isEmpty():"));
		listSourceCode.add(new ModulCode("  return (f = r)"));
		listSourceCode.add(new ModulCode(""));
		listSourceCode.add(new ModulCode("Algorithm enqueue(o):"));
		listSourceCode.add(new ModulCode("  if size = N - 1 then"));
		listSourceCode.add(new ModulCode("    throw a QueueFullException"));
		listSourceCode.add(new ModulCode("  Q[r] <- o"));
		listSourceCode.add(new ModulCode("  r <- (r +1) mod N"));
		listSourceCode.add(new ModulCode(""));
		listSourceCode.add(new ModulCode("Algorithm dequeue():"));
		listSourceCode.add(new ModulCode("  if isEmpty() then"));
		listSourceCode.add(new ModulCode("    throw a QueueEmptyException"));
		listSourceCode.add(new ModulCode("  temp <- Q[f]"));
		listSourceCode.add(new ModulCode("  Q[f] <- null"));
		listSourceCode.add(new ModulCode("  f <- (f + 1) mod N"));
		listSourceCode.add(new ModulCode("  return temp"));
	}

	@Override
	public void solution() {
		super.rectangle(10, 10, 300, 300,0);
		super.drawText(isEmptyLang,40,40,0);

		// Only lang 0 and 1 set texts; any other value keeps the strings left from an earlier
		// pass.
		switch(VizApplet.lang){

		case 0:
			algorithmEnd = "Algoritmus bol ukon\u00c4\u0164en\u0102\u02dd, stla\u00c4\u0164 pauzu alebo zastavi\u0139\u0104 !";
			isEmptyLang = "Front je pr\u0102\u02c7zdny !";
			isFullLang = "Front je pln\u0102\u02dd !";
			VizApplet.f1ButtonLang = "Vlo\u0139\u013e";
			VizApplet.f2ButtonLang = "Vyber";
			VizApplet.f3ButtonLang = "Zma\u0139\u013e";
			inputError = "Zl\u0102\u02dd vstup, len 0-99  !!!";
			break;
		case 1:
			algorithmEnd = "Algorithm ended, press pause or stop !";
			isFullLang = "Queue is full !";
			isEmptyLang = "Queue is Empty !";
			VizApplet.f1ButtonLang = "Enqueue";
			VizApplet.f2ButtonLang = "Dequeue";
			VizApplet.f3ButtonLang = "Clear";
			inputError = "Bad input, only 0-99 !!!";
			break;
		}

		VizApplet.f1Button.setText(VizApplet.f1ButtonLang);
		VizApplet.f2Button.setText(VizApplet.f2ButtonLang);
		VizApplet.f3Button.setText(VizApplet.f3ButtonLang);

		VizApplet.textSk = "Front v informatike je \u0102\u015fdajov\u0102\u02c7 \u0139\u02c7trukt\u0102\u015fra typu FIFO (prv\u0102\u02dd dnu, prv\u0102\u02dd von), pou\u0139\u013e\u0102\u00advan\u0102\u02c7 ako buffer pri prenose a opera\u00c4\u0164nej anal\u0102\u02ddze. Najv\u0102\u02ddznamnej\u0139\u02c7\u0102\u00admi oper\u0102\u02c7ciami s\u0102\u015f zara\u00c4\u0179 do frontu (enqueue) a vyber z frontu (dequeue). Zara\u00c4\u0179uje sa na koniec frontu a vyber\u0102\u02c7 sa zo za\u00c4\u0164iatku frontu, pri\u00c4\u0164om vybran\u0102\u02c7 polo\u0139\u013eka sa odstr\u0102\u02c7ni.";
		VizApplet.textEn = "In computer science, a queue is a particular kind of abstract data type or collection in which the entities in the collection are kept in order and the principal (or only) operations on the collection are the addition of entities to the rear terminal position, known as enqueue, and removal of entities from the front terminal position, known as dequeue.";
		
		try {

			// An empty queue offers neither Dequeue nor Clear.
			if(queue.size()==0){
				VizApplet.f2Button.setEnabled(false);
				VizApplet.f3Button.setEnabled(false);
			}

			super.rectangle(100, 145, 310, 40,1); // vykresli pole pre linked list

			super.drawText("Rear",430,165,4);
			super.drawText("Front",50,165,4);
			areaRestore();
			if(queue.size()==0)super.drawText(isEmptyLang,40,40,1); // vykresli iba ak je front prazdny
			if(VizApplet.f1var){

				System.out.println(queue.size());
				super.drawText(isEmptyLang,40,40,0); // ak sme pridali prvok , vymaze hlasku ze je front prazdny
				VizApplet.f2Button.setEnabled(true);
				VizApplet.f3Button.setEnabled(true);
				VizApplet.f1var=false;

				// osetrenie vkladaneho inputu
				if(!VizApplet.input.getText().isEmpty() && inputTest(VizApplet.input, 2)){
					VizApplet.inputError.setVisible(false);
					qString = VizApplet.input.getText();
					// Index 3 is the enqueue header in the list pseudoCode builds; the queue grows
					// only after pause() returns.
					colorCodeMarker(3);
					pause();
					queue.add(qString);
					printQueue(); 
				}
				else{ 
					VizApplet.input.setText(null);
					VizApplet.inputError.setVisible(true);
					VizApplet.inputError.setText("<html><p style='color:rgb(255,000,000);'>" + inputError + "</p></html>");
				}

				// pri maximalnej velkosti frontu zakaze Enqueue a zobrazi hlasku o plnosti frontu
				if(queue.size()==15){
					// 15 is the size cap: Enqueue stays disabled until a dequeue or a clear
					// enables it again.
					VizApplet.f1Button.setEnabled(false);
					super.drawText(isFullLang,300,40,1);
				}

			}
			if(VizApplet.f2var){

				VizApplet.f2var=false; // refreshnutie boolean podmienky
				super.drawText(isFullLang,300,40,0); // vymazanie full message

				VizApplet.f1Button.setEnabled(true); // znovu povolenie klikania na enqueue

				// Index 9 is the dequeue header in the pseudocode list.
				colorCodeMarker(9);

				pause();
				queue.removeFirst();
				printQueue(); 
				// Disabling Dequeue once the queue empties stops removeFirst from being offered on
				// an empty deque.
				if(queue.size()==0){
					VizApplet.f2Button.setEnabled(false);
					VizApplet.f3Button.setEnabled(false);
					super.drawText(isEmptyLang,40,40,1);
				}
			}
			if(VizApplet.f3var){

				VizApplet.f3var=false;
				VizApplet.f1Button.setEnabled(true);
				VizApplet.f2Button.setEnabled(false);
				VizApplet.f3Button.setEnabled(false);
				super.drawText(isFullLang,300,40,0);
				// size is captured first because remove shrinks the queue. With 6 items, testing i
				// < queue.size() would stop after 3 removals, as the size drops 6 to 5 to 4 to 3
				// while i reaches 3.
				int size = queue.size();
				// Index 0 is the isEmpty header in the pseudocode list.
				colorCodeMarker(0);
				pause();	
				for(int i =0; i < size ; i++){
					queue.remove();	
				}
				printQueue();
			}
			// Clears the input field when the inherited stop flag is set.
			if(stop){
				VizApplet.input.setText(null);
			}
		} 	
		catch (Exception e) {}
	}
}
