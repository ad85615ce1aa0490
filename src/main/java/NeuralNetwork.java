/*
 * Trains and runs a three-layer feedforward network (inputs, one sigmoid hidden layer, outputs) by
 * per-pattern backpropagation with momentum. getTeachPattern must run first: it loads training
 * rows 1..npatterns into x and t from a DataSet and leaves row 0 for the query pattern, which
 * setInputPattern writes and getOutputPattern propagates. Learning runs on a thread started by
 * startLearn, Learn or restartLearn. LearnProb repeats epochs until the worst per-pattern error
 * reaches the threshold, the cumulative epoch count reaches MaxLoop, or suspendLearn clears
 * running. Weights, biases and progress are written and read back as whitespace-separated text at
 * the static WeightFile path, which all instances share.
 */
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.StreamTokenizer;
import java.util.Vector;

class NeuralNetwork extends CondProb implements Runnable{
	// three-Layers with a single hiddenLayer 
	
	int insize, outsize, Hidden = 10;
	/**
	 * Input rows, one per pattern: row 0 is the query slot and rows 1..npatterns hold the training
	 * data. It stays null until getTeachPattern runs.
	 */
	double[][] x;
	/**
	 * tmp holds raw outputs before Propagation rescales them into o, h the hidden activations, th
	 * and tho the hidden and output biases, d2 and d3 the hidden and output error terms, and
	 * errors the per-pattern error of the last epoch.
	 */
	double[] tmp, h, tho, th, d3, d2,errors, o;
	/**
	 * Last bias changes, kept so the next update can add alpha times them as momentum.
	 */
	double[] dth, dtho;
	/**
	 * wih is indexed [input][hidden] and who [hidden][output]; dwih and dwho hold their last
	 * changes for momentum, and t holds targets with the same row numbering as x.
	 */
	double[][] t, wih, dwih, who, dwho;
	/**
	 * eta is the learning rate, alpha the momentum factor, and ErrorFunc the stopping threshold
	 * that errorfunc is compared against.
	 */
	double eta, alpha , ErrorFunc ;
	int npatterns, patterns, maxPattern =2000, seed, linear, normalize;
	/**
	 * currentLoop counts epochs across all learning calls and is the value MaxLoop limits. It is
	 * reset only by initWeights or resetLearning and is set by LoadWeights.
	 */
	int currentLoop, MaxLoop = 500;
	/**
	 * Cleared by suspendLearn; the learning loop checks it only before each epoch.
	 */
	boolean running = true;
	boolean NormalizedData = false;
	double errorfunc, errorfunc2;
	static String DataDirectory = "Net/";
	/**
	 * Static, so ChDataDir, setWeightFileDir, setWeightFile and initFile change the path for every
	 * instance.
	 */
	static String WeightFile, PatternFile;
	double PatternMax, PatternMin;
	GraphCanvas GW;
	Node node;
	int NodeType;
	
	double Wmax = 0.5, Wmin = -0.5 ;
	Thread learnThread;

	/*-------------------- Constructors ------------------- */
	
	//class constructors(Node,int,int)
	NeuralNetwork(Node n ,int i,int o){this(n,i,o,10);}
	
	//class constructors(Node,int,int,int)
	NeuralNetwork(Node n, int i, int o,int h) {
		// Node type
		this.node = n;
		// The node type picks the training mode in LearnProb: type 1 uses linear outputs, and any
		// other type uses sigmoid outputs normalized to sum to one.
		this.NodeType = n.getType();
		
		this.insize = i;
		this.outsize = o;
		this.Hidden = h;
		// Alpha-eta dafaults
		this.eta = 0.01;
		this.alpha = 0.005;
		this.ErrorFunc = 0.0005;
		// initParameters allocates every weight array from the sizes just set, so it must follow
		// them. initFile then resets the shared WeightFile to Weight.net in DataDirectory,
		// replacing any name set earlier through setWeightFile.
		initParameters();
		initFile();
	}
	
	public void initParameters(){
		wih = new double[this.insize][this.Hidden]; // wih(hidden-->input)
		who = new double[this.Hidden][this.outsize]; // weight who(output-->hidden)
		tho = new double[this.outsize]; // weight (output-->)
		th = new double[this.Hidden]; // weight(hidden-->)
		tmp = new double[this.outsize];
		h = new double[this.Hidden];
		dwih = new double[this.insize][this.Hidden];
		dwho = new double[this.Hidden][this.outsize];
		dth = new double[this.Hidden];
		dtho = new double[this.outsize];
		o = new double[this.outsize];
		d2 = new double[this.Hidden];
		d3 = new double[this.outsize];
		errorfunc=0.0;
		initWeights();
	}
	//Hidden(h),wih(hidden-->input),who(outpu-->hidden),tho(outpu-->)),th(hidden-->)
	void initWeights(){
		// Fresh weights restart the epoch count, so LearnProb reseeds errorfunc on its next call.
		currentLoop = 0;
		// Output thresholds start at zero
		for ( int j = 0; j < this.outsize; j++) {
			this.tho[j] = 0.0;
		}
		for ( int j = 0; j < this.Hidden; j++) { // Hidden loop (for j = 0; j < Hidden ; j++)
			for ( int i = 0; i < this.insize; i++)
				this.wih[i][j] = this.Random(0, this.Wmax);
			for ( int i = 0; i < this.outsize; i++)
				this.who[j][i] = this.Random();
			this.th[j] = this.Random();
		}
	}
	
	//set WieghtFile:
	public void initFile(){
		WeightFile = DataDirectory + "Weight.net";
	}
	public void setWeightFile(String filename){
		WeightFile = filename;
	}
	public String getWeightFile(){
		return WeightFile;
	}
	public void setLearingParameters(double e,double l){
		this.eta =e;
		this.alpha =l;
	}public void setEfficiency(double e){
		this.eta =e;
	}public void setMomentum(double l){
		this.alpha =l;
	}public void setIteration(int l){
		// MaxLoop is compared with the cumulative currentLoop, so after 300 epochs a limit of 500
		// allows only 200 more until the weights are reset.
		this.MaxLoop =l;
	}public void setThreshold(double l){
		this.ErrorFunc =l;
	}
	public void ChDataDir(String dir){
		// Changing the directory also resets the file name to Weight.net inside it.
		DataDirectory = dir;
		// reset file name
		initFile();
	}public void setWeightFileDir(String dir){
		DataDirectory = dir;
		initFile();
	}

	
	
	// Helper functions
	double Random() {
		// Passing Wmax as min and Wmin as max gives (-0.5 - 0.5) * r + 0.5 = 0.5 - r for r in [0,
		// 1), so the result lies in (-0.5, 0.5].
		return Random(this.Wmax, this.Wmin);
	}

	double Random(double min, double max) {
		return (max - min) * Math.random() + min;
	}

	/**
	 * Logistic function: Sigmoid(0) = 0.5 and Sigmoid(2) is about 0.881, with results between 0
	 * and 1.
	 */
	double Sigmoid(double t) { return ( 1. / ( 1. + Math.exp(-1 * t) )); 	}

	//Continuous propagation..
	void calcContinuous() {
		// Both helpers evaluate pattern 0, the query row: calcContinuous gives linear outputs and
		// calcDiscrete gives normalized sigmoid outputs.
		this.Propagation(0, 0);
	}
	void calcDiscrete() {
		this.Propagation(0, 1);
	}
	void Propagate( int pat) {	Propagate(this.npatterns, pat);		}
	/**
	 * Fills h and tmp for one pattern row; t == 0 leaves the outputs linear (weighted sum plus
	 * bias), and any other value passes them through Sigmoid.
	 */
	void Propagate( int pat, int t) {
		double sum;
		int i, j;
		// into hidden layer: EstimateoutputValue()
		for ( j = 0; j < this.Hidden; j++) { /* compute hidden unit activations */
			sum = 0.;
			for ( i = 0; i < this.insize; i++)
				sum = sum + this.wih[i][j] * this.x[pat][i];
			this.h[j] = this.Sigmoid(sum + this.th[j]);
		}
		for ( j = 0; j < this.outsize; j++) { /* compute o activations */
			sum = 0.;
			for ( i = 0; i < this.Hidden; i++)
				sum = sum + this.who[i][j] * this.h[i];
			if ( t == 0 )
				this.tmp[j] = sum + this.tho[j];
				else tmp[j] = Sigmoid(sum + this.tho[j]);
		}
	}
	//////////////////////////////////////////////////
	// Forward Propagation
	//////////////////////////////////////////////////
	void Propagation( int pat, int discrete) {
		double Zsum=1.0;
		// In linear mode Zsum stays 1, so o equals tmp unchanged.
		if ( discrete ==0) { Propagate(pat,0); Zsum = 1.0; }
		else {
			int i;
			double sum = 0;
			Propagate(pat,1);
			// In sigmoid mode the outputs are first divided by their sum, which is positive
			// because each sigmoid value is.
			for (  i = 0; i < this.outsize; i++)
				sum = this.tmp[i] + sum;
			for (  i = 0, Zsum = 0; i < this.outsize; i++)	{
				this.tmp[i] = this.tmp[i] / sum; // Divide alltogether...
				// Values near 0 or 1 are snapped, and o is then divided by the new total so it
				// still sums to one. Example: tmp 0.9, 0.1, 0.02 becomes 0.882, 0.098, 0.0196; the
				// last value snaps to 0, Zsum is 0.980, and o ends as 0.9, 0.1, 0.
				if (this.tmp[i]>0.95) this.tmp[i]=1.0;
				if (this.tmp[i]<0.05) this.tmp[i]=0.0;
				Zsum += this.tmp[i];
			}
		}
		for (int j = 0; j < this.outsize; j++)
			this.o[j] = tmp[j] / Zsum; 
	}
	/**
	 * Must follow Propagation on the same pattern, since it reads the h and o that call left. t ==
	 * 0 treats the outputs as linear; otherwise the output error is scaled by the sigmoid slope
	 * o(1 - o).
	 */
	void BackPropagation( int pat, int t) {
		int i, j;
		// Step 1.Compute error at output side first
		for ( i = 0; i < this.outsize; i++) { 
			if ( t == 0)
				this.d3[i] =this.t[pat][i] - this.o[i]; 
			else
				this.d3[i] =(this.t[pat][i] - this.o[i]) * this.o[i] * (1 - this.o[i]);
		}
		// Step 2.Calculate error at hiddent unit
		for ( i = 0; i < this.Hidden; i++) {
			double sum = 0.;
			for ( j = 0; j < this.outsize; j++) {
				// Each change is eta × error × input plus alpha × the previous change. With eta
				// 0.01, d3 0.2, h 0.5 and a previous change of 0.1, this is 0.001 + 0.0005 =
				// 0.0015.
				this.dwho[i][j] = this.eta * this.d3[j] * this.h[i] + this.alpha * this.dwho[i][j];
				this.who[i][j] += this.dwho[i][j];
				// The hidden error sum reads who after this pattern's update has been added to it.
				sum += this.d3[j] * this.who[i][j];
			}
			// h(1 - h) is the derivative of the hidden sigmoid at that activation.
			this.d2[i] = this.h[i] * (1 - this.h[i] )* sum;
		}
		for ( j = 0; j < this.outsize; j++) {
			this.dtho[j] = this.eta * this.d3[j] + this.alpha * this.dtho[j];
			this.tho[j] = this.tho[j]+ this.dtho[j];						
		}
		for ( i = 0; i < this.insize; i++) 
			for ( j = 0; j < this.Hidden; j++) {
				// Input weights use the d2 computed in the hidden loop above, so this step must
				// come after that loop.
				this.dwih[i][j] = this.eta * this.d2[j] * this.x[pat][i] + this.alpha * this.dwih[i][j];
				this.wih[i][j] += this.dwih[i][j];
			}
		for ( i = 0; i < this.Hidden; i++) {
			this.dth[i] = this.eta * this.d2[i] + this.alpha * this.dth[i];
			this.th[i] += this.dth[i];
		}
	}
	//////////////////////////////////////////////////
	// Learning Methods
	//////////////////////////////////////////////////
	/**
	 * Synchronized, so a thread started by restartLearn waits while the old one finishes the
	 * epoch it is in, or goes on when it sees running set again; two never train at once.
	 */
	@Override
	public synchronized void run(){
		this.LearnProb();
	}
	
	public int suspendLearn(){
		// The flag is checked only at the start of each epoch, so the epoch in progress completes;
		// the returned count is taken at call time.
		running=false;
		return currentLoop;
	}
	public void restartLearn(){
		running=true;
		learnThread = new Thread(this);
		learnThread.start();
	}
	public void resetLearning(){
		// initWeights already zeroes currentLoop. Because currentLoop is 0, LearnProb will reseed
		// the cleared errorfunc above the threshold on its next call.
		initWeights();
		currentLoop=0;
		errorfunc=0.0;
	}

	public void startLearn(){
		running = true;
		learnThread = new Thread(this);
		learnThread.start();
	}
	
	public int Learn(){
			running = true;
			learnThread = new Thread(this);
			learnThread.start();
			// Returns the count at the moment the thread starts, before any epoch of this run has
			// finished.
			return currentLoop;
	}
	public int LearnProb(){
		// Type 1 trains with linear outputs (normalize 1, discrete 0); other types train with
		// sum-normalized sigmoid outputs (normalize 0, discrete 1).
		if (NodeType ==1)
		return LearnProb(1,0);
		else
		return LearnProb(0,1);

	}	

	public int LearnProb( int normalize, int discrete ) {
		double sum=1.; 
		int count =0;
		if ( currentLoop==0)
			errorfunc = this.ErrorFunc +1;
		while (( errorfunc > this.ErrorFunc ) && (currentLoop< this.MaxLoop) && running) { // learning loop
			int pat;
			// Patterns start at 1 because row 0 of x and t is the query slot.
			for ( pat = 1; pat < this.npatterns + 1; pat++) { 
				// patterns 1..npatterns: train
				this.Propagation(pat, discrete);
				this.BackPropagation(pat, discrete);
			}
			// After a full training sweep the error is measured again with the updated weights, so
			// the reported value reflects the end of the epoch.
			errorfunc = 0.0; errorfunc2 = 0.0;
			for ( pat = 1; pat < this.npatterns + 1; pat++ ) { // patterns 1..npatterns: compute error
				this.errors[pat] = 0.;
				double s,t;
				int i;
				this.Propagation(pat, discrete);
				if (normalize==1 ){ // sum of outputs
					for (i = 0, s = 0.; i < this.outsize; i++)
						s = s + this.o[i];	}
				else { s=1.0; t=1.0;}
				for ( i = 0; i < this.outsize; i++){
					// Manhattan distance, averaged over the outputs
					this.errors[ pat ] += Math.abs( (this.o[ i ] - this.t[ pat ][ i ])/this.outsize );
				}
				
				// errorfunc keeps the worst pattern, not the mean. With two outputs, o = (0.8,
				// 0.3) and targets (1, 0) give 0.1 + 0.15 = 0.25 for that pattern, and the epoch
				// error is the largest such value; errorfunc2 keeps their sum.
				errorfunc = Math.max(errorfunc,this.errors[pat])	;
				errorfunc2=(errorfunc2 + this.errors[pat])	;
			}
			// Progress goes to the graph once per epoch when setGraph has supplied one, and to
			// standard output otherwise.
			if ( this.GW!=null)	
				this.GW.addData(errorfunc ); 
			else
				System.out.println("Error "+errorfunc );
			// currentLoop grows across calls while count is local, so the return value is the
			// number of epochs done in this call only.
			currentLoop++;
			count++;
		}
		return count; // count of learning loops
	}
	public void setGraph(GraphCanvas g){	this.GW=g; }
	public void setInputPattern(double x[])	{
		// Writes the query row 0; the array needs at least insize values, and x must already exist
		// from getTeachPattern.
		for (int i=0; i<this.insize;i++)
			this.x[0][i]=x[i];
	}
	public void setInputPattern(Vector x)	{
		for (int i=0; i<this.insize;i++)
			this.x[0][i]=((Double)x.elementAt(i)).doubleValue();
	}
	public Vector getOutputPattern(int type){
		Vector p = new Vector();
		// type selects the mode as in Propagation: 0 gives linear outputs and any other value
		// gives normalized sigmoid outputs.
		this.Propagation(0, type);
		for (int i=0; i<this.outsize;i++){
			// Double objects are immutable, so later propagation does not change the returned
			// vector's contents.
			p.addElement(new Double(o[i]));
		}
		return p;
	}
	public void getTeachPattern(DataSet data)
	{	// columns 0..outsize-1 are targets, the rest are inputs
		// One Vector per column; DataSet fills them, and this method reads their elements as
		// Strings.
		Vector dataTable[]= new Vector [this.insize+this.outsize];
		for (int i=0; i<this.insize+this.outsize;i++)
			dataTable[i]=new Vector();
		
		data.getDataTable(dataTable);
		
		// The arrays get npatterns + 1 rows so that training rows can start at 1.
		this.npatterns=data.getDataSize();
		
		this.x= new double[this.npatterns+1][this.insize];
		this.t= new double[this.npatterns+1][this.outsize]; // target
		this.errors = new double[this.npatterns+1];
		
		for (this.patterns=1;this.patterns<this.npatterns+1;this.patterns++)
		{
			for (int j=0; j<this.insize;j++)
			{
				try {
					// Input j comes from column j + outsize, and pattern p from element p - 1.
					// With one output and two inputs, column 0 is the target and columns 1 and 2
					// are the inputs.
					String valx=(String)dataTable[j+this.outsize].elementAt(this.patterns-1);
					this.x[this.patterns][j]=Double.valueOf(valx).doubleValue();
				} catch (NumberFormatException eq){
					// A value that does not parse is reported and left at 0.0, the array default,
					// and training goes on with it.
					System.out.println("Error: String to Double");
				}
			}
			for (int k=0; k<this.outsize;k++)
			{
				try {
					String val=(String)dataTable[k].elementAt(this.patterns-1);
					this.t[this.patterns][k]=Double.valueOf(val).doubleValue();
				} catch (NumberFormatException eq){
					System.out.println("Error: String to Double");
				}
			}
		}
		// NormalizedData starts false, so scaling happens only if it is set to true before this
		// call.
		if ( this.NormalizedData==true ) normalizeData(); // Normalize() 
	}
		
	public void normalizeData(){ //findn MAX
		// Inputs and targets are all divided by the single largest value among them; for example,
		// a largest value of 50 turns 25 into 0.5. A largest value of 0 would make the results NaN
		// or infinite.
		double Max = Max();
		for (int i=1; i<this.npatterns+1; i++)
		{	
			for (int j=0; j<this.insize;j++){
				this.x[i][j]=this.x[i][j]/Max;
			}
			for (int k=0; k<this.outsize;k++){
				this.t[i][k]=this.t[i][k]/Max;		
			}
		}
	}
	double Max(){ //find MAX
		// Because it starts at -1, the result is -1 when no value exceeds it, including when there
		// are no patterns; the result is also stored in PatternMax.
		double Max =-1;
		for (int i=1; i<this.npatterns+1; i++)
		{	
			for (int j=0; j<this.insize;j++){
				Max=Math.max(this.x[i][j],Max);
			}
			for (int k=0; k<this.outsize;k++){
				Max=Math.max(this.t[i][k],Max);		
			}
		}
		PatternMax= Max;
		return Max;
	}
	double Min(){ // find MIN
		// The result is this starting value when there are no patterns or none is smaller; it is
		// also stored in PatternMin.
		double Min =10000000;
		for (int i=1; i<this.npatterns+1; i++)
		{	
			for (int j=0; j<this.insize;j++){
				Min=Math.min(this.x[i][j],Min);
			}
			for (int k=0; k<this.outsize;k++){
				Min=Math.min(this.t[i][k],Min);		
			}
		}
		PatternMin = Min;
		return Min;
	}
	
	// read weights from WeightFile
	public void LoadWeights(){
		try{
			// If the file cannot be opened, the IOException's stack trace is printed and no weight
			// changes.
			InputStream file = new FileInputStream(WeightFile);
			// StreamTokenizer parses numbers by default and, with slashSlashComments on, skips //
			// comments, so the file may hold annotations.
			StreamTokenizer data = new StreamTokenizer(file);
			data.slashSlashComments(true);
			data.eolIsSignificant(false);
			
			data.nextToken();
			// The file order is: epoch count, error, outsize output biases, then Hidden rows of
			// outsize hidden-to-output weights, insize input-to-hidden weights and one hidden
			// bias.
			currentLoop=(int)data.nval;// count
			int token = data.nextToken();
			
			errorfunc=data.nval;// error
			data.nextToken();
			
			for (int i=0; i<outsize; i++ ){// output Threshold
				tho[i]=data.nval; 
				// After the last bias, token holds the type of the first row's first value, which
				// the loop below checks for end of file.
				token = data.nextToken(); // EOF test
				}
			int count=0;
			// Reading stops at end of file or after Hidden rows, whichever comes first.
			while (  token!= StreamTokenizer.TT_EOF)
			{
				// With insize 2 and outsize 1 each row is four numbers. Rows beyond Hidden are
				// ignored, and a file that ends early leaves the remaining rows as they were.
				if (count >= Hidden) break;
						for (int i=0; i<outsize; i++ ){ // hidden to output weight
							who [count][i] = data.nval; 
							data.nextToken();
						}
						for (int i=0; i<insize; i++ ) { // input to hidden weight
							wih[i][count] = data.nval;
							data.nextToken();
						}
						th[count]=data.nval; // hidden threshold
						token = data.nextToken(); // EOF or next "\n"
						count++;
			}
			file.close();
			System.out.println("Load from "+WeightFile );
	} catch(java.io.IOException ev){ev.printStackTrace();} 
} // Load

	// Decimal form with no exponent: LoadWeights' StreamTokenizer reads 1.0E-4 as 1.0.
	static String plain(double v){
		// BigDecimal.valueOf throws NumberFormatException for NaN or infinite values, and
		// SaveWeights catches only IOException.
		return java.math.BigDecimal.valueOf(v).toPlainString();
	}

	// write weights to WeightFile
	public void SaveWeights(){

		try{
			// "rw" mode writes from the start of an existing file without truncating it, so bytes
			// beyond the new content stay in the file; LoadWeights stops after Hidden rows and
			// does not read them.
			RandomAccessFile file =new RandomAccessFile(WeightFile,"rw");
			// The header and rows follow the order LoadWeights reads, in plain decimals so that
			// its tokenizer parses each number whole.
			file.writeBytes(Integer.toString(currentLoop)+" "+plain(errorfunc)+"\n"); // count, error
			for (int i=0; i<outsize; i++ )// output Threshold
				file.writeBytes(plain(tho[i])+"\n");
			for (int count=0; count<Hidden; count++ ){
				for (int i=0; i<outsize; i++ ) // hidden to output weight
					file.writeBytes(plain(who [count][i])+" ");
				for (int i=0; i<insize; i++ ) // input to hidden weight
					file.writeBytes(plain(wih[i][count])+" ");
					// hidden threshold
					file.writeBytes(plain(th[count])+"\n");	
			}
			file.writeBytes("                                                                            \n"); // trailing blank padding line
			file.close();	
			System.out.println("Save to "+WeightFile );
	} catch (java.io.IOException ey){ey.printStackTrace();}
	}

	// print weights to standard output
	public void ContentsToString(){

	// Uses the same layout as SaveWeights without the count and error line, but Double.toString
	// may give exponent forms such as 1.0E-4.
	StringBuffer	buffer = new StringBuffer(4096);
	for (int i=0; i<outsize; i++ )// output Threshold
		buffer.append(Double.toString(tho[i])+"\n");
	for (int count=0; count<Hidden; count++ ){
		for (int i=0; i<outsize; i++ ) // hidden to output weight
			buffer.append(Double.toString(who [count][i])+" ");
		for (int i=0; i<insize; i++ ) // input to hidden weight
			buffer.append(Double.toString(wih[i][count])+" ");
			buffer.append(Double.toString(th[count])+"\n");	
	} 
	System.out.println(buffer.toString() );
}
	
}
