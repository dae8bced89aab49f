package lt.allerex.gmj.methods;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.IResult;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultLogger;
import lt.allerex.gmj.SimpleResult;
import lt.allerex.gmj.Task;

/**
 * Coordinate-wise global search using a Wiener process model
 * of the objective function along each coordinate.
 */
public class Exkor extends ExkorMethodBase  {
    /**
     * Default number of function evaluations per coordinate.
     */
    private static final int    DEFAULT_PER_COORDINATE	= 100;
    /**
     * CON picks which of the two approximations alnorm uses; beyond LTONE the result is exactly 1
     * for positive x, and beyond UTZERO exactly 0 for negative x.
     */
    private static final double CON	= 1.28;
    private static final double LTONE	= 7.0;
    private static final double UTZERO	= 18.66;
    /**
     * Coefficients of the two rational approximations in alnorm.
     */
    private static final double V1	= 0.398942280444;
    private static final double V2	= 0.399903438504;
    private static final double V3	= 5.75885480458;
    private static final double V4	= 29.8213557808;
    private static final double V5	= 2.62433121679;
    private static final double V6	= 48.6959930692;
    private static final double V7	= 5.92885724438;
    private static final double V11	= 0.398942280385;
    private static final double V12	= 3.8052e-8;
    private static final double V13	= 1.00000615302;
    private static final double V14	= 3.98063794e-4;
    private static final double V15	= 1.98615381364;
    private static final double V16	= 0.151679116635;
    private static final double V17	= 5.29330324926;
    private static final double V18	= 4.8385912808;
    private static final double V19	= 15.1508972451;
    private static final double V20	= 0.742380924027;
    private static final double V21	= 30.789933034;
    private static final double V22	= 3.99019417011;
    private  double        RMAXS;
    private  double        RMAX;
    private  int           K;
    private  double        CUND;
    private  double        K1;
    private  double        CP5;
    private  double        CP6;
    private  double        CM6;
    private  double        CM5;
    private  double        DM17;
    private  double        CM17;
    private  int n_of_points;
    /**
     * Points occupy indices 3 to jj+2; indices 0 to 2 and jj+3 to jj+5 hold guard copies beyond
     * each end, so 106 slots fit 100 points.
     */
    private double[] xpos  = new double[106];
    private double[] prob  = new double[106];
    private double[] xexp  = new double[106];
    private double[] y     = new double[106];

    public Exkor() {
        // With the usual double range: RMAXS is about 1.34e154, RMAX about 308.25, K = 309 and
        // CUND = -618.
        RMAXS = Math.sqrt(Double.MAX_VALUE);
        RMAX = Math.log(Double.MAX_VALUE)/Math.log(10);
        K = (int) RMAX +1;
        CUND = -2.*K;
        // Integer division: K1 = 103, so CP5 = 1e102, CP6 = 1e103, CM5 = 1e-102, CM6 = 1e-103 and
        // DM17 = CM17 = 1e-307.
        K1 = K/3;
        CP5 = Math.pow(10.,K1-1.0);
        CP6 = 10.*CP5;
        CM6 = 1./CP6;
        CM5 = 1./CP5;
        DM17 = Math.pow(10.,2-K);
        CM17 = DM17;
        System.out.println("Exkor. (Jonas Jonaitis, 1999, Kaunas)");
    }

    /**
     * For negative x the lower tail is computed directly; for positive x the upper tail is
     * computed and then subtracted from 1.
     */
    private double alnorm(double x) {
        double alnorm;
        /*
          computes the standard normal distribution function
        */
        double y, z;
        boolean up;

        up = false;
        z = x;
        if(z < 0) {
            up = true;
            z = - z;
        }
        // Example: x = 8 exceeds LTONE, so the tail is 0 and the result is exactly 1.
        if((z <= LTONE) || (up && (z <= UTZERO))) {
            y = 0.5*z*z;
            if(z <= CON) {
                alnorm = 0.5-z*(V1-V2*y/(y+V3-V4/(y+V5+V6/(y+V7))));
            } else {
                alnorm = V11 * Math.exp(-y)
                    /(z-V12 + V13/(z + V14+ V15/(z-V16+V17/(z+V18-V19/(z+V20+V21/(z+V22))))));
            }
        } else {
            alnorm = 0.;
        }
        if(!up) {
            alnorm = 1 - alnorm;
        }
        return alnorm;
    }
    /**
     *    		This function finds location of an array maximum value.
     *      @param array_input - given array
     *		@param start_index - from start_index position
     *		@param length - the length of the array_input
     *		@return the index location of the maximum value
     */
    protected int array_maximum(double[] array_input, int start_index, int length)
    {
        int max_location;
        int i;
        double max;

        // length must be at least 1. The result is relative to start_index; among equal maxima the
        // highest index wins.
        max_location = length - 1;
        max = array_input[max_location + start_index];

        i = length;
        while(i-- > 0)
        {
            if (array_input[i + start_index] > max)
            {
                max = array_input[i + start_index];
                max_location = i;
            }
        }
        return(max_location);
    } /* array_maximum */

    /**
     *	This function finds position location of an array minimum value.
     *	@param  array_input - given array
     *	@param start_index : from start_index position
     *	@param length - the length of the array_input
     *	@return the index location of the minimum value
    */
    protected int array_minimum(double[] array_input, int start_index, int length)
    {
        int min_location;
        int i;
        double min;

        // length must be at least 1. The result is relative to start_index; among equal minima the
        // highest index wins.
        min_location = length - 1;
        min = array_input[min_location + start_index];

        i = length;
        while(i-- > 0)
        {
            if (array_input[i + start_index] < min)
            {
                min = array_input[i + start_index];
                min_location = i;
            }
        }
        return(min_location);
    }

    /**
     *      This function calculates the level yh below the current minimum
     *		@param   fx : the current minimum value
     *		@param yh : the maximum value observed
     */
    private double calculate_yh(double fx, double yh)
    {
        double SD = 0.5;
        // Example: fx = 2, yh = 10 gives 2 - 0.5*8 = -2.
        return fx - SD*(yh-fx);
    } /* calculate_yh */

    /**
     *	This function copies the content of one array into another
     *      @param array_output - array receiving the content
     *      @param array_input - given array
     *	@param length - the number of elements to copy
     */
    protected void copy_array(double[] array_output, double[] array_input, int length)
    {
        while (length-- > 0) {
            array_output[length] = array_input[length];
        }
    } // copy_array

    /**
     * Stores the negated probability so that array_minimum picks the most promising interval.
     */
    private void cor(double x, double z, double fx, double fz, double wiener_parameter, double yh, double[] xpos, int xind, double[] y, int yind) {
        /*
          Computation of the expected minimum position in [x, z]
          and of the negated probability of reaching yh there.
        */
        double	sigma;
        // Example: x = 0, z = 1, fx = 1, fz = 3, yh = 0 gives (1 + (-2)/4)/2 = 0.25, and sigma =
        // sqrt(0.75*0.25) ≈ 0.433.
        xpos[xind] = (x + z + (z - x)*(fx - fz)/(fx + fz - 2*yh))/2;
        sigma = Math.sqrt(((z - xpos[xind])*(xpos[xind] - x)/(z - x)));
        y[yind] =  -alnorm((yh - ((z - xpos[xind])*fx + (xpos[xind] - x)*fz)/(z - x))/(wiener_parameter*sigma));
    } /* cor */

    protected void double_array_fill(double[] array_input, int length, double value)
    {
        while(length-- > 0) {
            array_input[length] = value;
        }
    } //double_array_fill

    /**
     *		This function fills an array
     *      @param array_input - given array
     *      @param start_index - start position
     *		@param length - the number of elements to fill
     *		@param value - value of elements to be put in the array_input
     */
    protected void double_array_fill(double[] array_input, int start_index, int length, double value)
    {
        while(length-- > 0) {
            array_input[length + start_index] = value;
        }
    } //double_array_fill

    /**
     * Searches one coordinate at a time, starting each search from the best point found so far.
     */
    private Result exkor(ResultLogger logger, Task task) {
        int [] nk = new int[1];
        int iterations = iterations();
        int mt = initialPoints();
        int it_w = it_w();

        Domain domain = task.domain();

        int n = domain.min.length;
        double tol1,tol2;
        tol1 = 1.e-6;
        tol2 = 1.e-6;
        // Each run numbers its evaluations from 0
        n_of_points = 0;
        Point test_point = new Point(task.domain());
        Result f_min = new Result(n_of_points,test_point,task.f(test_point));
        logger.log(f_min);
        n_of_points++;
        // The starting evaluation counts against the budget.
        iterations -=1;
        int it_PerDim = 0;
        if (it_w == 0) {
            // it_w of 0 means up to 100 evaluations per coordinate, limited by what remains.
            it_PerDim  = DEFAULT_PER_COORDINATE;		
        } else {
            it_PerDim = it_w;
            // With a fixed per-coordinate count, the total is raised so that every coordinate gets
            // it.
            if(iterations < it_w*n) iterations=it_w*n;
        }

        int JL = Math.min(it_PerDim,iterations);
        for (int nn = 0; nn < n; nn++) {
            int iok;
            iok = extrk0(domain.min[nn], domain.max[nn], f_min, JL, mt, tol1, tol2, nn, this.xpos, this.y, this.xexp, this.prob, nk,logger,task);
            // An overflowing function value ends the whole search; f_min keeps the best result
            // seen.
            if(iok == -1) {
                break;	
            }
            iterations -=nk[0];
            if(iterations<=0) {
                break;
            }
            if(it_w != 0 && nn==n-1) {
                break;
            }
            JL = Math.min(it_PerDim,iterations);
        }
        return f_min;
    } /* exkor */

    private double extrapolate(double z, double x) {
        return  0.5*(3.*z-x);
    } /*extrapolate*/

    /**
     * extrk0: one-dimensional search along the coordinate nn.
     *		@param xmm : lower bound of x[nn]
     *		@param xms : upper bound of x[nn]
     *		@param f_min : structure Result containing the point and value f_min
     *		@param JL : maximum number of evaluations (input)
     *		@param mt : number of initial uniformly spaced points (input)
     *		@param tol1 : the desired accuracy in function value (input)
     *		@param tol2 : the desired accuracy in x (input)
     *		@param nn : index of the coordinate
     *		@param xpos : trial positions
     *		@param y : function values at xpos
     *		@param xexp : expected minimum positions
     *		@param prob : negated probabilities per interval
     *		@param nkl : number of function evaluations (output)
     *		@return -1 if a function value overflowed, 0 otherwise
     */
    private int extrk0(double xmm, double xms, Result f_min, int JL, int mt, double tol1, double tol2, int nn, double[] xpos, double[] y, double[] xexp, double[] prob, int[] nkl,ResultLogger logger, Task task)
    {
        System.out.println(" lb = "+xmm+" ub = "+xms);
        Domain domain = task.domain();
        int i, j;
        double x0, zmax, z9;
        double SD = 0.04;
        double a, b, dd, eps, wiener_parameter, yw, delta_x;
        int []	jj = new int[1];
        int []	nf = new int[1];
        double []	test_x = new double[1];
        double []	x = new double[1];
        double []	z = new double[1];
        double []	y9 = new double[1];
        double []	yh = new double[1];
        double []	x_wiener = new double[f_min.point.x.length];

        // Only coordinate nn varies; the other coordinates stay at the best point.
        copy_array(x_wiener,f_min.point.x,x_wiener.length);
        jj[0] = 0;
        nf[0] = 0;
        test_x[0] = f_min.point.x[nn];
        // focus on x dimension
        x0 = test_x[0];
        yw= f_min.value.fx();
        a = xms - xmm;
        b = a*SD;
        // Coordinates whose width lies outside 1e-102 to 1e102 are skipped without evaluation.
        if (a < CM5  ||  a > CP5)
        {
            nkl[0] = nf[0];
            x_wiener[nn] = test_x[0];
            return 0;
        }
        // mt must be at least 2. Example: a = 10, mt = 11 gives step 1, so points run from xmm to
        // xms.
        delta_x = a / (mt-1);
        x[0] = xmm;
        for (j = 3; j < mt + 3; j++)
        {
            /*generate mt uniformly distributed points*/
            x_wiener[nn]=xpos[j] = x[0];
            jj[0]++;
            Point test = new Point(domain);
            copy_array(test.x,x_wiener,x_wiener.length);
            IResult value = task.f(test);
            z[0] = y[j] = value.fx();
            logger.log(new Result(n_of_points,test,value));
            nf[0]++;
            // Values above about 1.34e154 in magnitude abort with -1.
            if (Math.abs(z[0]) > RMAXS)
            {
                nkl[0] = nf[0];
                x_wiener[nn] = test_x[0];
                return -1;
            }
            if (z[0] < f_min.value.fx())
            {
                f_min.value = value;
                test_x[0] = x[0];
                copy_array(f_min.point.x,x_wiener,x_wiener.length);
            }
            n_of_points++;
            x[0] += delta_x; // take step in the right direction
        }

        wiener_parameter = 20.0 * wiener_process_parameter(xpos, 3, y, 3, mt);
        // A parameter outside 1e-103 to 1e103 ends the search on this coordinate.
        if(wiener_parameter < CM6  ||  wiener_parameter > CP6)
        {	/*if no convincible non-monotonity exists, then min is in bound */
            nkl[0] = nf[0];
            x_wiener[nn] = test_x[0];
            return 0;
        }
        zmax = y[array_maximum(y, 3, mt)+3];
        yh[0] = calculate_yh(f_min.value.fx(), zmax);
        int jjj = 0;
        // dd is at most tol1; b is 4% of the interval width.
        dd = Math.min(tol1,0.1*wiener_parameter*Math.sqrt(b));

        x[0] = x0;
        // The starting point is not inserted if it lies within 0.1% of the width from a grid
        // point.
        eps = 0.001*a;
        j = 3;      
        // Inserts the starting coordinate with its known value, without a new evaluation, keeping
        // xpos sorted.
        while(j < (jj[0]+3)) {
            if (x[0] > xpos[j+1]) {
                j++;
                continue;

            }
            if (x[0] > xpos[j]+eps  &&  x[0] < xpos[j+1]-eps) {
                /*insert the starting point*/
                for (i = jj[0]+2; i > j; i--) {
                    xpos[i+1] = xpos[i];
                    y[i+1] = y[i];
                }
                jj[0] += 1;
                xpos[j+1] = x[0];
                y[j+1] = yw;
                if(yw < f_min.value.fx()) {
                    f_min.value = new SimpleResult(yw);
                    test_x[0] = x[0];
                    yh[0] = calculate_yh(f_min.value.fx(), zmax);
                }
            }
            break;
        }
        // Zero marks every interval as not yet computed; 1.0 later marks intervals excluded from
        // sampling.
        double_array_fill(prob, JL+6, 0.0);
        for (;;) 
        {	/*until no new points can be generated loop*/
            for (i = 3; i < jj[0]+2; i++)
            {
                if(prob[i] <= 0.0) {
                    cor(xpos[i],xpos[i+1],y[i],y[i+1],wiener_parameter,yh[0],xexp,i,prob,i);
                }
            }
            // 1: keep the probabilities, 2: recompute them
            int state;
            // State 2 breaks out so that every probability is recomputed with the new level; state
            // 1 updates only the two intervals next to the new point.
            do
            {
                i = array_minimum(prob, 3, jj[0] -1);
                y9[0] = prob[i + 3];
                i += 3;
                // Shifts everything right of interval i by one slot; the copied xexp and prob
                // entries stand until they are recomputed below.
                for (j = jj[0] + 2; j > i; j-- )
                {
                    xpos[j + 1] = xpos[j];
                    y[j + 1] = y[j];
                    xexp[j]     = xexp[j - 1];
                    prob[j] = prob[j - 1];
                }
                /*evaluate at the most promising position*/
                double x_new = xexp[i];
                x[0] = x_new;
                x_wiener[nn] = x_new;
                xpos[i + 1] = x_new;
                jj[0]++;
                Point test = new Point(domain);
                copy_array(test.x,x_wiener,x_wiener.length);
                IResult value = task.f(test);
                y[i + 1] = z[0] = value.fx();
                logger.log(new Result(n_of_points,test,value));
                n_of_points++;
                nf[0]++;
                if (Math.abs(z[0]) > RMAXS)
                {
                    nkl[0] = nf[0];
                    f_min.point.x[nn] = x_wiener[nn] = test_x[0];
                    return -1;
                }
                if (z[0] < f_min.value.fx())
                {
                    f_min.value = value;
                    test_x[0] = x[0];
                    // A new minimum lowers yh, so all probabilities must be recomputed.
                    state = 2;
                    copy_array(f_min.point.x,x_wiener,x_wiener.length);
                }
                else
                {
                    state = 1;
                }
                // Returns once the per-coordinate budget JL is reached.
                if (nf[0] >= JL) {
                    nkl[0] = nf[0];
                    x_wiener[nn] = test_x[0];
                    return 0;
                }
                zmax = Math.max(zmax, z[0]);
                // Stops once the probability over the remaining intervals reaches 0.95.
                double p_all = probability(xpos, 3, y, 3,
                                    f_min.value.fx(), dd, wiener_parameter, prob, 3, jj[0]);
                yh[0] = calculate_yh(f_min.value.fx(), zmax);
                /*checking of  stopping condition*/
                if (Math.abs(f_min.value.fx() - z[0]) < 4.94e-321) {
                    state = 2;
                    wiener_parameter = 20.0 * wiener_process_parameter(xpos, 3, y, 3, jj[0]);
                }
                else
                {
                    if(p_all >= 0.95) {
                        nkl[0] = nf[0];
                        x_wiener[nn] = test_x[0];
                        return 0;
                    }
                    // Every fifth point the parameter is re-estimated, but only before any local
                    // optimization has run.
                    if((jj[0] % 5) == 0 && jjj == 0)
                    {
                        state = 2;
                        wiener_parameter = 20.0 * wiener_process_parameter(xpos, 3, y, 3, jj[0]);
                    }
                }
                /*extrapolation beyond both ends*/
                z9 = extrapolate(xpos[3], xpos[4]);
                // Guard points: extrapolate(z, x) = z + (z - x)/2, so z = 0, x = 1 gives -0.5. The
                // monotony window below may then reach past both ends.
                xpos[2] = xpos[1] = xpos[0] = z9;
                z9 = extrapolate(xpos[jj[0] + 2], xpos[jj[0] + 1]);
                xpos[jj[0] + 5] = xpos[jj[0] + 4] = xpos[jj[0] + 3] = z9;
                y[2] = y[1] = y[0] = y[4];
                y[jj[0] + 5] = y[jj[0] + 4] = y[jj[0] + 3] = y[jj[0] + 1];

                /*check some points for monotony and
                  perform the local optimization if neccessary*/
                yw = a*0.2;
                boolean monotone = false;
                j = Math.max(0, i-5);
                while (j < Math.min(jj[0], i+2)) 
                {
                    // A match needs seven points that fall strictly into a valley at j+3 and rise
                    // after it, spanning at most 20% of the width.
                    if (y[j] < y[j + 1]  ||
                        y[j + 1] < y[j + 2]  ||
                        y[j + 2] <= y[j + 3]  ||
                        y[j + 3] >= y[j + 4]  ||
                        y[j + 4] > y[j + 5]  ||
                        y[j + 5] > y[j + 6]  ||
                        (xpos[j + 6] - xpos[j]) > yw)
                    {
                        j += 1;
                        continue;
                    }
                    monotone = true;
                    break;
                }
                if(monotone)
                {
                    // The six intervals of the valley are excluded from sampling, and the local
                    // search starts at its centre.
                    double_array_fill(prob, j, 6, 1.0);
                    j += 3;
                    jjj++;
                    int iok = local_optimization(nf,test_x, f_min, j, x, z, xpos, y, y9,
                                             nn,jj,yh,zmax,JL,tol2,dd,task,logger,x_wiener);
                    // 0 means the budget ran out and -1 means overflow; both end this coordinate.
                    if(iok < 1)  
                    {
                        nkl[0] = nf[0];
                        x_wiener[nn] = test_x[0];
                        return iok;
                    }
                    // The valley centre is replaced by the local result, which may lie elsewhere
                    // in the window.
                    xpos[j] = x[0];
                    y[j] = z[0];
                    state = 2;
                }
                if (state == 2) {
                    break;
                }
                for (j = i; j < i + 2; j++)
                {
                    // A short interval that rises to the right, with its left neighbour excluded,
                    // is excluded as well.
                    if(xpos[j + 1] - xpos[j] < b  &&  prob[j - 1] > 0.0  &&
                       y[j] < y[j + 1]) prob[j] = 1.0;
                    else
                        cor(xpos[j],xpos[j + 1],y[j],y[j + 1],wiener_parameter,yh[0],xexp,j,prob,j);
                }
                // Exclusion spreads leftwards to short falling intervals.
                unimodality(prob,xpos,y,i+1,b);
                unimodality(prob,xpos,y,i,b);
            } while (state == 1);
        }
    }/*extrk0*/

    /**
     * Parabolic search on three points around jp1; returns 1 when converged or degenerate, 0 when
     * the budget is spent, and -1 on overflow.
     */
    private int  local_optimization(int [] nk, double[] xk, Result f_min, int jp1, double[] x, double[] z,
                                   double[] xpos, double[] y, double[] zpred, int wp, int[] jj, double[] yh, double zmax,
                                   int JL, double tol2, double dd,Task task,ResultLogger logger,double [] test)
    {
        double xz,z9,xpp,xp,fxp,fx,fxr,ARG2,ARG1,fv,b,c,pp,cc,dx;
        int ifr = 0;
        // z9 is the previous trial position; the step from it drives convergence.
        z9= xpos[0];
        xz = xpos[jp1-1];
        xpp = xpos[jp1];
        xp = xpos[jp1+1];
        fxp = y[jp1-1];
        fx = y[jp1];
        fxr = y[jp1+1];
        for(;;)
        {
            /*minimum of the parabola through the three points*/
            ARG1 = fxp - fx;
            ARG2 = xz - xpp;
            // Differences no larger than 1e-307 make the parabola undefined.
            if(Math.abs(ARG1) <= DM17  ||  Math.abs(ARG2) <= DM17) {
                return 1;
            }
            fv = fxp - fxr;
            c = xz - xp;
            b = 2.0*(fv/ARG1 - c/ARG2);
            if(Math.abs(b) <= DM17) {
                return 1;
            }
            // Vertex of the parabola through (xz, fxp), (xpp, fx) and (xp, fxr).
            x[0] = ((xz + xpp)*fv/ARG1 - (xz + xp)*c/ARG2)/b;
            pp = xpp - x[0];
            cc = xz - x[0];
            if(Math.abs(cc) < DM17) zpred[0]= fxp;
            else
            {
                double r = 1.0 - pp/cc*(pp/cc);
                if(Math.abs(r) < DM17)
                {
                    // If r is near zero, the predicted drop is capped at 100000.
                    if(ARG1 <= Math.abs(r)*1E06) zpred[0] = fxp - ARG1/r;
                    else zpred[0] = fxp - 100000.0;
                }
                else zpred[0] = fxp - ARG1/r;
            }
            // test is the full point; only coordinate wp changes.
            test[wp] = x[0];
            Point point = new Point(task.domain());
            copy_array(point.x,test,test.length);
            IResult value = task.f(point);
            z[0] = value.fx();
            logger.log(new Result(n_of_points,point,value));
            n_of_points++;
            nk[0]++;
            if (Math.abs(z[0]) > RMAXS) {
                return -1;
            }
            if (z[0] < f_min.value.fx())
            {
                f_min.value = value;
                xk[0] = x[0];
                copy_array(f_min.point.x,test,test.length);
                yh[0] = calculate_yh(f_min.value.fx(), zmax);
            }
            if (nk[0] >= JL) {
                return 0;
            }
            dx = Math.abs(x[0] - z9);
            int nas = x[0] <= xpp ? 1 : 2;
            zpred[0] = Math.abs(zpred[0]-z[0]);
            // Converged when both the prediction error and the step are within tolerance, or
            // either is below 1e-307.
            if((zpred[0] <= dd  &&  dx <= tol2)  ||  zpred[0] <= CM17  ||
               dx <= CM17) {
                break;
            }
            // The bracket moves so that the better point stays in the middle.
            if (z[0] < fx)
            {
                if (nas == 2)
                {
                    xz = xpp;
                    fxp = fx;
                    xpp = x[0];
                    fx = z[0];
                    // At the last real point the missing outer point is extrapolated; once any
                    // update skips this, ifr stops further extrapolation.
                    if(jp1 == jj[0]+2 && ifr == 0) {
                        xp = extrapolate(xpp, xz);
                        fxr = fxp;
                    } else {
                        ifr = 1;
                    }
                }
                else
                {
                    xp = xpp;
                    fxr = fx;
                    xpp = x[0];
                    fx = z[0];
                    if(jp1 == 3 && ifr == 0) {
                        xz = extrapolate(xpp, xp);
                        fxp = fxr;
                    } else {
                        ifr = 1;
                    }
                }
            }
            else if (nas == 2)
            {
                xp = x[0];
                fxr = z[0];
                if(jp1 == 3 && ifr == 0) {
                    xz = extrapolate(xpp, xp);
                    fxp = fxr;
                } else {
                    ifr = 1;
                }
            }
            else
            {
                xz = x[0];
                fxp = z[0];
                if(jp1 == jj[0]+2 && ifr == 0) {
                    xp = extrapolate(xpp, xz);
                    fxr = fxp;
                } else {
                    ifr = 1;
                }
            }
            z9 = x[0];
        }
        return(1);
    }/*local_optimization*/

    /**
     *	This function computes the product, over the intervals whose
     *      entry in m is negative, of the probabilities that the
     *      process does not fall below A - DD.
     *	@param x - positions, @param location_x - their start index
     *	@param y - function values, @param location_y - their start index
     *	@param A - current minimum value
     *	@param DD - accuracy in function value
     *	@param wiener_parameter - Wiener process parameter
     *	@param m - interval marks, @param location_m - their start index
     *	@param numel - number of points
     *	@return the probability
     */
    private double probability(double[] x, int location_x, double[] y,
                               int location_y, double A, double DD, double wiener_parameter,
                               double[] m, int location_m, int numel)
    {
        double temp;
        double result;
        double exponent_factor;

        result = 1.0;
        exponent_factor = -800.0 / (wiener_parameter * wiener_parameter);

        // Loops over the numel-1 intervals between consecutive points; only intervals marked
        // negative count.
        numel--;
        while(numel-- > 0)
        {
            if(m[location_m + numel] < 0)
            {
                temp = exponent_factor *
                    ((y[numel + location_y + 1] - A + DD) *
                    (y[numel + location_y] - A + DD))/
                    (x[numel + location_x + 1] - x[numel + location_x]);
                // Terms at or below -618 give a factor that equals 1.0 in double arithmetic.
                if(temp > CUND)
                {
                        result *= (1 - Math.exp(temp));
                }
            }
        }
        return(result);
    } /* probability */

    public Result run(ResultLogger logger, Task task) {
        return exkor(logger, task);
    }

    /**
     * Excludes interval jjj if its right neighbour is excluded, it falls to the right, and it is
     * shorter than eps.
     */
    private void unimodality(double[] prob, double[] xpos, double[] y, int jjj, double eps) {
        if (prob[jjj+1] > 0.0
            &&  y[jjj] > y[jjj+1]
            &&  xpos[jjj+1] - xpos[jjj] < eps) prob[jjj] = 1.0;
    } /*unimodality*/

    /**
     * Root mean of squared rises over spacing. Example: x = 0, 1, 2 and y = 0, 1, 3 give sqrt((1 +
     * 4)/2) ≈ 1.58. X must strictly increase and jj must be at least 2.
     */
    private double
        wiener_process_parameter(double[] X, int x_start_index, double[] Y, int y_start_index,
                                 int jj)
    {
        int i;
        double parameter, sum;
        double a;

        parameter = 0;
        sum = 0;
        for (i = 1; i < jj; i++)
        {
            a  = (Y[i+y_start_index] - Y[i + y_start_index -1]);
            sum +=  a*a / (X[i+x_start_index] - X[i+x_start_index-1]);
        }
        sum /= (jj-1);
        parameter = Math.sqrt(sum);
        return(parameter);
    } /* wiener_process_parameter */
}
